/*
 * Password screen with two modes chosen by the KEY_FROM extra. Forgot mode hides the old-password
 * row and sends the new password with a verification code id; otherwise the old password is
 * required and a reset request is sent. initViews reads the extras and wires the clear icons. The
 * submit button calls submitForm, which checks the fields in order and sends one request through
 * the inherited interactor. A response with status 0 shows a success toast and closes the screen;
 * any other status shows the server's message.
 */
package com.soltalin.shenlun.activites;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.galtato.util.PreferenceUtils;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.bean.request.ForgotPwdRequest;
import com.soltalin.shenlun.bean.request.ResetPwdRequest;
import com.soltalin.shenlun.bean.response.ForgotPwdResp;
import com.soltalin.shenlun.bean.response.ResetPwdResp;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;
import com.soltalin.shenlun.common.titlebar.ActionHelper;

public class FindPwdActivity extends BaseHTActivity {

    @Bind(R.id.ll_old_pwd)
    View ll_old_pwd;
    @Bind(R.id.et_old_pwd)
    EditText oldPwdView;
    @Bind(R.id.et_pwd1)
    EditText newPwdView1;
    @Bind(R.id.et_pwd2)
    EditText newPwdView2;
    @Bind(R.id.iv_clear_pwd)
    View iv_clear_pwd1;
    @Bind(R.id.iv_clear_old_pwd)
    View iv_clear_old_pwd;
    @Bind(R.id.iv_clear_new_pwd2)
    View iv_clear_pwd2;
    /**
     * False unless KEY_FROM equals KEY_FORGET_PWD, so a missing extra gives reset mode.
     */
    boolean isForgetMode = false;
    String verifyCodeId;

    @Override
    public int getLayoutResId() {
        return R.layout.ht_activity_find_pwd;
    }

    @Override
    public void initViews() {
        String mode = getIntent().getStringExtra("KEY_FROM");

        isForgetMode = mode != null && mode.equals("KEY_FORGET_PWD");

        // Sent as verify_code, and only in forgot mode.
        verifyCodeId = getIntent().getStringExtra("KEY_VERIFY_CODE_ID");

        // The right-side text reads "找回密码" in forgot mode and "重置" otherwise.
        setRightText(isForgetMode ? "找回密码" : "重置").setRightTextListener("完成", FindPwdClickListener.create(this));
        // Hidden in forgot mode, where the old password is neither checked nor sent.
        ll_old_pwd.setVisibility(isForgetMode ? View.GONE : View.VISIBLE);
        // Each clear icon's visibility follows its own field's text; until the first edit it keeps
        // the setting from the layout.
        bindClearButton(oldPwdView, iv_clear_old_pwd);
        bindClearButton(newPwdView1, iv_clear_pwd1);
        bindClearButton(newPwdView2, iv_clear_pwd2);
    }

    void onSubmitClick(View v) {
        submitForm();
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {

    }

    @OnClick({R.id.iv_clear_pwd, R.id.iv_clear_old_pwd, R.id.iv_clear_new_pwd2, R.id.bt_submit_login})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_pwd:
                newPwdView1.setText("");
                break;
            case R.id.iv_clear_old_pwd:
                oldPwdView.setText("");
                break;
            case R.id.iv_clear_new_pwd2:
                newPwdView2.setText("");
                break;
            case R.id.bt_submit_login:
                submitForm();
                break;
        }
    }

    private void submitForm() {

        String oldPwd = oldPwdView.getText().toString();
        // Checks run in this order and stop at the first failure with a toast: old password (reset
        // mode only), new password, confirmation, then equality. For example, "abc" and "abd" pass
        // the empty checks and fail the last one.
        if (!isForgetMode && TextUtils.isEmpty(oldPwd)) {
            showToast("原密码不能为空");
            return;
        }

        String newPwd1 = newPwdView1.getText().toString();
        if (TextUtils.isEmpty(newPwd1)) {
            showToast("重置密码不能为空");
            return;
        }

        String newPwd2 = newPwdView2.getText().toString();
        if (TextUtils.isEmpty(newPwd2)) {
            showToast("确认密码不能为空");
            return;
        }

        if (!newPwd1.equals(newPwd2)) {
            showToast("重置密码和确认密码不同");
            return;
        }

        if (isForgetMode) {
            ForgotPwdRequest forgotPwdRequest = new ForgotPwdRequest();
            // The phone comes from preferences; with nothing saved it is an empty string.
            forgotPwdRequest.phone = PreferenceUtils.loadString("KEY_USER_PHONE", "");
            forgotPwdRequest.new_passwd = newPwd1;
            forgotPwdRequest.verify_code = verifyCodeId;

            interactor.forgotPassword(forgotPwdRequest, new ResponseSubscriber<ForgotPwdResp>(activity) {
                @Override
                public void onSuccess(ForgotPwdResp response) {
                    // Status 0 means success; any other value shows the server message and keeps
                    // the screen open for another try.
                    if(response.status == 0) {
                        showToast("密码找回成功");
                        finish();
                    }else {
                        showToast(response.msg);
                    }
                }
            });
        } else {

            ResetPwdRequest request = new ResetPwdRequest();
            request.phone = PreferenceUtils.loadString("KEY_USER_PHONE", "");
            request.old_passwd = oldPwd;
            request.new_passwd = newPwd1;

            interactor.resetPwd(request, new ResponseSubscriber<ResetPwdResp>(activity) {
                @Override
                public void onSuccess(ResetPwdResp response) {
                    if(response.status == 0) {
                        showToast("密码重置成功");
                        finish();
                    }else {
                        showToast(response.msg);
                    }
                }
            });
        }
    }

    /**
     * Shows the clear icon only while the field holds text, e.g. deleting the last character hides
     * it. The other two callbacks are required by TextWatcher and do nothing.
     */
    private static void bindClearButton(EditText editText, final View clearButton) {
        //监听文本框内容的变化
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) { //内容为空时
                    clearButton.setVisibility(View.GONE);  //不显示删除按钮
                } else {
                    clearButton.setVisibility(View.VISIBLE);  //显示删除按钮
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        ActionHelper.show(this, msg);
    }
}
