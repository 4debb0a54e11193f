/*
 * Feedback screen: on submit it takes the typed content and email, adds the stored phone and
 * nickname from PreferenceUtils, and sends a FeedBackRequest through the base class's interactor.
 * The ResponseSubscriber shows a success toast and closes the screen on status 0, or shows the
 * server message otherwise.
 */
package com.soltalin.shenlun.activites;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.galtato.util.PreferenceUtils;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.bean.request.FeedBackRequest;
import com.soltalin.shenlun.bean.response.FeedBackResp;
import com.soltalin.shenlun.common.titlebar.ActionHelper;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;

public class AdviceActivity extends BaseHTActivity {

    @Bind(R.id.et_advice_content)
    EditText contentView;
    @Bind(R.id.et_street)
    EditText emailView;

    @Override
    public int getLayoutResId() {
        return R.layout.ht_act_advice;
    }

    @Override
    public void initViews() {
        setRightText("反馈");

    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    @OnClick({R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                submitFeedback();
                break;
            default:
                break;
        }
        // Runs after the switch, so the base class also sees the submit click.
        super.onClick(view);
    }

    //建议反馈
    private void submitFeedback() {
        // The title is a fixed string, and qq is sent as null.
        String title = "title";
        String qq = null;//qq
        String content = contentView.getText().toString();
        String email = emailView.getText().toString();

        // An email without "@" is sent as null: "abc" is dropped while "a@b" is kept. An empty
        // field yields an empty string, not null, so it also becomes null here.
        if (email != null) {
            if (!email.contains("@")) {
                email = null;
            }
        }


        FeedBackRequest request = new FeedBackRequest();
        request.email = email;
        request.qq = qq;
        request.content = content;
        // Missing phone or nickname keys fall back to empty strings, not null.
        request.phone = PreferenceUtils.loadString("KEY_USER_PHONE", "");
        request.title = title;
        request.uname = PreferenceUtils.loadString("KEY_USER_NICK", "");
        interactor.feedback(request, new ResponseSubscriber<FeedBackResp>(activity) {
            @Override
            public void onSuccess(FeedBackResp resp) {
                // Status 0 means success here; any other status keeps the screen open and shows
                // resp.msg.
                if (resp.status == 0) {
                    showToast("反馈成功");
                    finish();
                } else
                    showToast(resp.msg);
            }
        });
    }

    @Override
    public void showToast(String message) {
        ActionHelper.show(this, message);
    }

}
