/*
 * Account settings screen: shows the saved nickname and opens the nickname, address or password
 * screen for the row tapped. refreshData rereads the nickname from preferences on every onResume,
 * so a value saved while another screen was open appears on return. Clicks arrive through the
 * ButterKnife binder, which calls onClick with the tapped row.
 */
package com.soltalin.shenlun.activites;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galtato.util.PreferenceUtils;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.common.titlebar.ActionHelper;

/**
 * 用户信息管理页面
 */

public class UserInfoActivity extends BaseHTActivity {

    @Bind(R.id.tv_modify_nickname)
    TextView nickNameView;

    @Override
    public int getLayoutResId() {
        return R.layout.ht_act_user_info;
    }

    @Override
    public void initViews() {
        setRightText("账号信息");
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshData() {
        // 没有昵称时显示手机号
        String nickName = PreferenceUtils.loadString("KEY_USER_NICK", PreferenceUtils.loadString("KEY_USER_PHONE", ""));
        // The phone number was read even when a nickname exists, because the default argument is
        // evaluated before the nickname lookup.
        nickNameView.setText(nickName);
    }

    @OnClick({R.id.rl_modify_nickname, R.id.ll_modify_address, R.id.ll_modify_pwd})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_modify_nickname:
                startActivity(new Intent(UserInfoActivity.this, NickNameActivity.class));
                break;
            case R.id.ll_modify_address:
                startActivity(new Intent(UserInfoActivity.this, AddressMgrActivity.class));
                break;
            case R.id.ll_modify_pwd:
                startActivity(new Intent(UserInfoActivity.this, FindPwdActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ActionHelper.show(this, msg);
    }
}
