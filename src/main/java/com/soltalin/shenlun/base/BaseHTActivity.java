/*
 * Adds an injected MxRequestInteractor to BaseMXActivity screens. onCreate injects through the app
 * component before calling super, because BaseActivity.onCreate runs initViews and initData, so
 * interactor is set by the time they run.
 */
package com.soltalin.shenlun.base;

import android.os.Bundle;

import com.soltalin.shenlun.application.BaseApplication;
import com.soltalin.shenlun.common.network.api.interaction.MxRequestInteractor;
import com.soltalin.shenlun.common.titlebar.ActionHelper;

import javax.inject.Inject;

/**
 * 保存基础interactor的activity封装
 */

public abstract class BaseHTActivity extends BaseMXActivity {

    @Inject
    public MxRequestInteractor interactor;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        BaseApplication.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    public void onPrepareData(){

    }

    public void onRefreshData(){

    }

    @Override
    public void showToast(String msg){
        ActionHelper.show(this, msg);
    }

}
