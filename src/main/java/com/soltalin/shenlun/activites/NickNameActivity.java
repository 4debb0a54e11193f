/*
 * Edits the user's nickname. The field starts with the stored nickname, falls back to the stored
 * phone number, and falls back to an empty string if neither exists. The title bar's right text
 * calls submitNickname. That method checks the input locally, sends the stored phone and the new
 * nickname to the server, and saves the nickname to preferences when the server accepts it.
 */
package com.soltalin.shenlun.activites;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.galtato.util.PreferenceUtils;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.bean.request.ResetNickRequest;
import com.soltalin.shenlun.bean.response.ResetNickResp;
import com.soltalin.shenlun.common.titlebar.ActionHelper;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;

import java.util.regex.Pattern;

public class NickNameActivity extends BaseHTActivity {

    @Bind(R.id.et_modify_nickname)
    EditText nickNameView;


    @Override
    public int getLayoutResId() {
        return R.layout.ht_act_nickname;
    }

    @Override
    public void initViews() {

        // The right text first shows modify_nickname and is then given finish_text together with
        // the listener that submits.
        setRightTextRes(R.string.modify_nickname)
                .setRightTextResListener(R.string.finish_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitNickname();
                    }
                });

        String defaultPhone = PreferenceUtils.loadString("KEY_USER_PHONE", "");
        // A user without a saved nickname therefore sees their phone number prefilled.
        String nickname = PreferenceUtils.loadString("KEY_USER_NICK", defaultPhone);
        nickNameView.setText(nickname);
    }

    private void submitNickname() {
        final String nickname = nickNameView.getText().toString();
        // Empty input does nothing and shows no message; non-empty input must pass isValidNickname
        // before any request is sent.
        if (!TextUtils.isEmpty(nickname)) {
            if (!isValidNickname(nickname)) {
                showToast("昵称只支持中英文、数字和下划线，长度为2-12字符");
            } else {
                ResetNickRequest request = new ResetNickRequest();
                request.phone = PreferenceUtils.loadString("KEY_USER_PHONE", "");
                request.nick = nickname;
                // Status 1 shows the server's message and keeps the screen. Any other answer counts
                // as success: the nickname is saved locally and the screen closes.
                interactor.resetNick(request, new ResponseSubscriber<ResetNickResp>(activity) {
                    @Override
                    public void onSuccess(ResetNickResp resp) {
                        if (1 == resp.status) {
                            NickNameActivity.this.showToast(resp.msg);
                        } else {
                            NickNameActivity.this.showToast("设置昵称成功");
                            PreferenceUtils.saveString("KEY_USER_NICK", nickname);
                            NickNameActivity.this.finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {

    }

    /**
     * 中英文、数字、下划线，2-12个字符
     */
    public static boolean isValidNickname(String nickname) {
        Pattern pattern = Pattern.compile("^[0-9A-Za-z\u4e00-\u9fa5_]{2,12}$");
        return pattern.matcher(nickname).matches();
    }

    @Override
    public  void showToast(String str){
        ActionHelper.show(this,str);
    }
}
