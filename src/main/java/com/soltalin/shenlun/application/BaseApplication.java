/*
 * Process-wide setup: holds the single Application instance, a static API component built when the
 * class loads, and the LiteOrm database. onCreate records the instance, injects into it, installs
 * crash handling, opens data.db and configures MobclickAgent; getInstance and getLiteOrm return
 * null until onCreate has run.
 */
package com.soltalin.shenlun.application;

import android.app.Application;

import com.galtato.app.CrashHandler;
import com.galtato.app.RestartOnCrashHandler;
import com.litesuits.orm.LiteOrm;
import com.umeng.analytics.MobclickAgent;
import com.soltalin.shenlun.common.network.api.component.ApiComponent;
import com.soltalin.shenlun.common.network.api.component.ApiComponentBuilder;
import com.soltalin.shenlun.common.network.api.component.ApiModule;

/**
 * Base Application
 */

public class BaseApplication extends Application {

    private static BaseApplication instance;
    /**
     * Built in the static initializer, before onCreate, so getAppComponent returns a component as
     * soon as the class is loaded.
     */
    private static ApiComponent appComponent = ApiComponentBuilder.builder()
            .apiModule(new ApiModule())
            .build();
    private LiteOrm liteOrm;

    public static BaseApplication getInstance(){
        return instance;
    }

    public static ApiComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 初始化注入
        initAppComponent();

        //crash handler
        CrashHandler.getInstance().init(this);
        new RestartOnCrashHandler(getBaseContext());

        liteOrm = LiteOrm.newSingleInstance(this, "data.db");

        // 友盟统计
        MobclickAgent.openActivityDurationTrack(false);
        // 10 * 1000 ms is 10 seconds.
        MobclickAgent.setSessionContinueMillis(10 * 1000);
    }

    public LiteOrm getLiteOrm() {
        return liteOrm;
    }

    private void initAppComponent(){
        appComponent.inject(this);
    }
}
