/*
 * Screen for managing the receiving address; its only action opens AddressAddActivity when the
 * modify-address row is tapped. Unlike the about and feedback screens, its onClick does not call
 * super.onClick, so base-class click handling is skipped.
 */
package com.soltalin.shenlun.activites;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.common.titlebar.ActionHelper;

public class AddressMgrActivity extends BaseHTActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.ht_act_address_mgr;
    }

    @Override
    public void initViews() {
        setRightText("管理收货地址");
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    @OnClick(R.id.ll_modify_address)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_modify_address:
                startActivity(new Intent(this, AddressAddActivity.class));
                break;
        }
    }

    @Override
    public void showToast(String message) {
        ActionHelper.show(this, message);
    }
}
