/*
 * Takes the SMS code for a phone number and sends it either to finish registering or to verify a
 * password reset. The intent decides the path: fromeRegister true routes the title action to
 * submitRegisterCode, otherwise to submitResetCode. A 60-second countdown locks the resend button
 * when the screen opens; after it ends, tapping the button calls requestVerifyCode to send a new
 * code. Each server call treats status 1 as failure and shows its message, and any other status as
 * success.
 */
package com.soltalin.shenlun.activites;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galtato.util.PreferenceUtils;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.bean.request.FetchPwdRequest;
import com.soltalin.shenlun.bean.request.FetchVerifyCodeRequest;
import com.soltalin.shenlun.bean.request.RegisterRequest;
import com.soltalin.shenlun.bean.response.FetchPwdResp;
import com.soltalin.shenlun.bean.response.FetchVerifyCodeResp;
import com.soltalin.shenlun.bean.response.RegisterResp;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;
import com.soltalin.shenlun.common.titlebar.ActionHelper;

import java.util.concurrent.TimeUnit;

import intent.IntentBuilder;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ReceiveCodeActivity extends BaseHTActivity {

    private String phone;
    private String password;

    private boolean fromRegister;
    /**
     * Kept so that onDestroy can cancel the timer; it is assigned in initViews.
     */
    private Subscription countdown;
    @Bind(R.id.et_code)
    EditText codeView;
    @Bind(R.id.bt_submit_login)
    Button reFetchView;
    @Bind(R.id.tv_forget_pwd)
    TextView tipsView;

    @Override
    public int getLayoutResId() {
        return R.layout.ht_activity_receive_code;
    }

    @Override
    public void initViews() {
        // The extra keys phoneNumber, passwd and fromeRegister match those RegisterActivity puts
        // into its intent.
        phone = getIntent().getStringExtra("phoneNumber");
        tipsView.setText(getString(R.string.receive_code_title_hint, phone));
        password = getIntent().getStringExtra("passwd");
        fromRegister = getIntent().getBooleanExtra("fromeRegister", false);

        setRightText(fromRegister ? "注册" : "找回密码")
                .setRightTextListener("下一步", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String verifyCode = codeView.getText().toString();
                        if (fromRegister) {
                            submitRegisterCode(verifyCode);
                        } else {
                            submitResetCode(verifyCode);
                        }
                    }
                });
        // timer(0, 1000 ms) emits 0, 1, 2 and so on each second from the start, take(60) stops
        // after 59, and observeOn moves each tick to the main thread so the button can be changed.
        countdown = Observable.timer(0, 1000, TimeUnit.MILLISECONDS).take(60).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                updateCountdown((Long) o);
            }

            public void updateCountdown(Long second) {
                // Ticks 0 to 58 lock the button and show the seconds left, for example tick 0
                // shows 59 and tick 58 shows 1; tick 59, the last, unlocks it and shows the resend
                // text.
                if (second < 59) {
                    reFetchView.setBackgroundResource(R.drawable.count_down_bg_sharp);
                    reFetchView.setClickable(false);
                    reFetchView.setFocusable(false);
                    reFetchView.setText(59 - second + "");
                } else {
                    reFetchView.setBackgroundResource(R.drawable.login_btn_bg_sharp);
                    reFetchView.setClickable(true);
                    reFetchView.setFocusable(true);
                    reFetchView.setText(R.string.re_sent_text);
                }
            }
        });

    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void onDestroy() {
        // The countdown ends with the screen.
        countdown.unsubscribe();
        super.onDestroy();
    }

    /**
     * onPrepareData runs before the request and onRefreshData when the response arrives;
     * submitRegisterCode and requestVerifyCode do the same.
     */
    private void submitResetCode(final String verifyCode) {
        onPrepareData();
        FetchPwdRequest fetchPwdRequest = new FetchPwdRequest();
        fetchPwdRequest.phone = phone;
        fetchPwdRequest.verify_code = verifyCode;
        interactor.checkVerifyCode(fetchPwdRequest, new ResponseSubscriber<FetchPwdResp>(activity) {
            @Override
            public void onSuccess(FetchPwdResp response) {
                onRefreshData();
                if (1 == response.status) {
                    showToast(response.msg);
                } else {
                    // The phone is saved before FindPwdActivity starts, and the code is passed as
                    // KEY_VERIFY_CODE_ID; finish then drops this screen from the back stack.
                    PreferenceUtils.saveString("KEY_USER_PHONE", phone);
                    startActivity(new IntentBuilder(context, FindPwdActivity.class)
                            .putExtra("KEY_FROM", "KEY_FORGET_PWD")
                            .putExtra("KEY_VERIFY_CODE_ID", verifyCode)
                            .build());
                    finish();
                }
            }
        });
    }

    private void submitRegisterCode(final String verifyCode) {
        onPrepareData();
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.phone = phone;
        registerRequest.passwd = password;
        registerRequest.verify_code = verifyCode;
        interactor.register(registerRequest, new ResponseSubscriber<RegisterResp>(activity) {
            @Override
            public void onSuccess(RegisterResp response) {
                onRefreshData();
                if (1 == response.status) {
                    showToast(response.msg);
                } else {
                    showToast("注册成功");
                    // On success the user id, token, nickname and phone are all saved before
                    // moving on.
                    PreferenceUtils.saveInt("KEY_USER_ID", response.data.uid);
                    PreferenceUtils.saveString("KEY_USER_TOKEN", response.data.token);
                    PreferenceUtils.saveString("KEY_USER_NICK", response.data.uname);
                    PreferenceUtils.saveString("KEY_USER_PHONE", phone);
                    Intent intent = new Intent(ReceiveCodeActivity.this, SelectLocalActivity.class);
                    // from = "login" makes SelectLocalActivity continue to HtMainActivity when it
                    // is left or an area is picked.
                    intent.putExtra("from", "login");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    @OnClick({R.id.bt_submit_login})
    public void onClick(View view) {
        // Only bt_submit_login is routed here, so that button's click always requests a new code.
        switch (view.getId()) {
            case R.id.bt_submit_login:
                requestVerifyCode();
                break;
        }
    }

    private void requestVerifyCode() {
        onPrepareData();
        FetchVerifyCodeRequest request = new FetchVerifyCodeRequest();
        request.phone = phone;
        interactor.fetchVerifyCode(request, new ResponseSubscriber<FetchVerifyCodeResp>(activity) {
            @Override
            public void onSuccess(FetchVerifyCodeResp response) {
                onRefreshData();
                if (1 == response.status) {
                    showToast(response.msg);
                } else {
                    onRefreshData();
                    showToast("验证码已发送到你手机");
                }
            }
        });
    }


    @Override
    public void showToast(String toast) {
        ActionHelper.show(this, toast);
    }
}
