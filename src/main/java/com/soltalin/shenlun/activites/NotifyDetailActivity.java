/*
 * Shows the layout for a single notification's detail under a title bar; this class sets only the
 * title and reads no intent extras.
 */
package com.soltalin.shenlun.activites;

import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.common.titlebar.ActionHelper;

public class NotifyDetailActivity extends BaseHTActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.ht_act_notify_detail;
    }

    @Override
    public void initViews() {
        setTitleText("通知");
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public  void showToast(String str){
        ActionHelper.show(this,str);
    }
}
