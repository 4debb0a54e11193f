/*
 * About screen whose entries open the feedback screen or start an update check. Clicks are wired
 * by the generated ViewBinder and handled in onClick, which then also passes each click to the
 * base class.
 */
package com.soltalin.shenlun.activites;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.common.titlebar.ActionHelper;
import com.soltalin.shenlun.utils.AppHelper;

public class AboutUsActivity extends BaseHTActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.ht_act_about_me;
    }

    @Override
    public void initViews() {
        setRightText("关于砖题库申论");
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    @OnClick({R.id.tv_advices, R.id.tv_check_update})
    public void onClick(View view) {
        // After the switch, super.onClick still runs for both ids, so base-class click handling
        // applies as well.
        switch (view.getId()) {
            case R.id.tv_advices:
                startActivity(new Intent(this, AdviceActivity.class));
                break;
            case R.id.tv_check_update:
                checkUpdate();
                break;
        }
        super.onClick(view);
    }

    private void checkUpdate() {
        //检查app是否版本更新
        AppHelper.checkUpdate(activity, false);
    }

    /**
     * Routes this screen's toast messages through ActionHelper.
     */
    @Override
    public void showToast(String message) {
        ActionHelper.show(this, message);
    }

}
