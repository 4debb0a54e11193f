/*
 * Runs the phone-and-password login screen with two other paths: forgot password, which asks the
 * server for a verification code, and register. A text watcher shows the clear-phone icon only
 * while the phone field has text. Server calls go through the inherited interactor with a
 * ResponseSubscriber. In its onSuccess, status 1 is a refusal whose server message is shown, and
 * any other status counts as success. A successful login stores the user data in preferences,
 * passes the token and id to CommonValueSetter, and replaces this screen with the main screen.
 */
package com.soltalin.shenlun.activites;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import intent.IntentBuilder;
import butterknife.Bind;
import butterknife.OnClick;

import com.galtato.util.PreferenceUtils;
import com.galtato.util.ReminderUtils;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.bean.request.FetchVerifyCodeRequest;
import com.soltalin.shenlun.bean.request.LoginRequest;
import com.soltalin.shenlun.bean.response.FetchVerifyCodeResp;
import com.soltalin.shenlun.bean.response.LoginResp;
import com.soltalin.shenlun.common.titlebar.ActionHelper;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;
import com.soltalin.shenlun.utils.CommonValueSetter;

/**
 * 登陆界面
 */

public class LoginActivity extends BaseHTActivity {


    @Bind(R.id.bt_submit_login)
    View loginBtn;

    @Bind(R.id.tv_forget_pwd)
    View forgetPwdView;

    @Bind(R.id.et_phone)
    EditText numberView;

    @Bind(R.id.et_pwd)
    EditText pwdView;

    @Bind(R.id.tv_register)
    TextView registerView;

    @Bind(R.id.iv_clear_phone)
    View clearPhoneView;

    @Override
    public int getLayoutResId() {
        return R.layout.ht_activity_login;
    }

    @Override
    public void initViews() {
        setTitleText("登录");
        initPhoneWatcher();
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {

    }

    private void initPhoneWatcher() {
        numberView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs after setText(""), so tapping the clear icon empties the field
                // and then hides the icon itself.
                if (s.length() == 0) {
                    clearPhoneView.setVisibility(View.GONE);
                } else {
                    clearPhoneView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.bt_submit_login, R.id.tv_forget_pwd, R.id.tv_register, R.id.iv_clear_phone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit_login:
                login();
                break;
            case R.id.tv_forget_pwd:
                requestVerifyCode();
                break;
            case R.id.tv_register:
                // Calling finish() removes the login screen, so leaving the register screen does
                // not return here.
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            case R.id.iv_clear_phone:
                numberView.setText("");
                break;
        }
    }

    private void requestVerifyCode() {
        // Emptiness is checked before format, so each case gets its own prompt; only a number that
        // passes ReminderUtils.isPhoneNumber is sent.
        if (TextUtils.isEmpty(numberView.getText().toString())) {
            showToast("请输入手机号");
        } else if (!ReminderUtils.isPhoneNumber(numberView.getText().toString())) {
            showToast("手机号格式不正确");
        } else {
            // phone is final so the callback can pass the exact number that was requested on to
            // ReceiveCodeActivity.
            final String phone = numberView.getText().toString();
            FetchVerifyCodeRequest request = new FetchVerifyCodeRequest();
            request.phone = phone;
            interactor.fetchVerifyCode(request, new ResponseSubscriber<FetchVerifyCodeResp>(activity) {

                @Override
                public void onSuccess(FetchVerifyCodeResp resp) {
                    LoginActivity.this.onRefreshData();
                    // Status 1 shows the server's msg and keeps this screen. Any other status
                    // opens the code-entry screen with the phone number in the phoneNumber extra.
                    if (1 == resp.status) {
                        LoginActivity.this.showToast(resp.msg);
                    } else {
                        LoginActivity.this.onRefreshData();
                        LoginActivity.this.showToast("验证码已发送到你手机");
                        Intent intent = new Intent(LoginActivity.this.context, ReceiveCodeActivity.class);
                        intent.putExtra("phoneNumber", phone);
                        LoginActivity.this.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the screen when the key is released and consumes the event; other keys
        // keep the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * No local check runs here: whatever the two fields hold is sent, and the server's status
     * decides the outcome.
     */
    private void login() {
        final String phone = numberView.getText().toString();
        final String pwd = pwdView.getText().toString();
        LoginRequest request = new LoginRequest();
        request.phone = phone;
        request.passwd = pwd;
        interactor.login(request, new ResponseSubscriber<LoginResp>(activity) {
            @Override
            public void onSuccess(LoginResp resp) {
                if (1 == resp.status) {
                    LoginActivity.this.showToast(resp.msg);
                } else {
                    // Other screens read these keys back, for example NickNameActivity loads
                    // KEY_USER_NICK and KEY_USER_PHONE, so the key names must stay the same
                    // everywhere.
                    PreferenceUtils.saveInt("KEY_USER_ID", resp.data.uid);
                    PreferenceUtils.saveString("KEY_USER_TOKEN", resp.data.token);
                    PreferenceUtils.saveString("KEY_USER_NICK", resp.data.uname);
                    PreferenceUtils.saveString("KEY_USER_PHONE", phone);

                    CommonValueSetter.setToken(resp.data.token);
                    CommonValueSetter.setUserId(resp.data.uid);
                    // The main screen starts before finish(), so the login screen is no longer
                    // reachable with Back.
                    LoginActivity.this.startActivity(new IntentBuilder(LoginActivity.this.context, HtMainActivity.class).build());
                    LoginActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void showToast(String str) {
        ActionHelper.show(this, str);
    }
}
