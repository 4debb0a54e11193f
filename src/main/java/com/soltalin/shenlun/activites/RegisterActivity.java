/*
 * Collects a phone number and password, checks them locally, asks the server to send a
 * verification code, and on success opens ReceiveCodeActivity in register mode with both values.
 * The title action runs submitPhoneNumber, and onClick handles the clear-phone and show-password
 * icons. finish always returns RESULT_OK to the screen that started this one.
 */
package com.soltalin.shenlun.activites;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.galtato.util.ReminderUtils;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.bean.request.FetchVerifyCodeRequest;
import com.soltalin.shenlun.bean.response.FetchVerifyCodeResp;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;
import com.soltalin.shenlun.common.titlebar.ActionHelper;

public class RegisterActivity extends BaseHTActivity {
    @Bind(R.id.et_phone)
    EditText numberView;
    @Bind(R.id.et_pwd)
    EditText pwdView;

    @Override
    public int getLayoutResId() {
        return R.layout.ht_activity_register;
    }

    @Override
    public void initViews() {
        setRightText("注册").setRightTextListener("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPhoneNumber();
            }
        });
    }

    private void submitPhoneNumber() {
        // Checks run in order: an empty phone or password is rejected before the phone format is
        // checked, so an empty phone only shows the empty-field message.
        if (TextUtils.isEmpty(numberView.getText()) || TextUtils.isEmpty(pwdView.getText())) {
            showToast("手机号或密码不能为空");
        } else if (!ReminderUtils.isPhoneNumber(numberView.getText().toString())) {
            showToast("手机号格式不正确");
        } else {
            final String phone = numberView.getText().toString();
            final String password = pwdView.getText().toString();

            FetchVerifyCodeRequest verifyCodeRequest = new FetchVerifyCodeRequest();
            verifyCodeRequest.phone = phone;
            // Status 1 means failure and shows the server message; any other status counts as the
            // code having been sent.
            interactor.fetchVerifyCode(verifyCodeRequest, new ResponseSubscriber<FetchVerifyCodeResp>(activity) {
                @Override
                public void onSuccess(FetchVerifyCodeResp response) {
                    onRefreshData();
                    if (1 == response.status) {
                        showToast(response.msg);
                    } else {
                        onRefreshData();
                        showToast("验证码已发送到你手机");
                        // fromeRegister is true so ReceiveCodeActivity calls register, not the
                        // reset check, with the phone and password passed here.
                        Intent intent = new Intent(context, ReceiveCodeActivity.class);
                        intent.putExtra("phoneNumber", phone);
                        intent.putExtra("passwd", password);
                        intent.putExtra("fromeRegister", true);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every finish, whether or not registration went through.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    @OnClick({R.id.iv_clear_pwd, R.id.iv_clear_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_phone:
                numberView.setText("");
                break;
            case R.id.iv_clear_pwd:
                // Despite the id, this button toggles visibility instead of clearing: a masked
                // text password is shown as plain text, anything else is masked again.
                if (pwdView.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    // The exact match means only a masked text field is unmasked; for example a
                    // field whose type holds any other flags is set back to masked text.
                    pwdView.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    pwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
        }
    }

    @Override
    public void showToast(String toast) {
        ActionHelper.show(this, toast);
    }
}
