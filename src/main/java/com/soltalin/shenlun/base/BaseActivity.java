/*
 * Template for screens: onCreate sets a shared container layout, lets subclasses add a title bar,
 * inflates the subclass layout into the container frame, binds ButterKnife to that content, then
 * calls onViewsBound, initViews and initData in that order. refreshData runs on every onResume, so
 * on first start it follows initData. Resume and pause are also reported to MobclickAgent.
 */
package com.soltalin.shenlun.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galtato.util.ViewFinder;
import com.umeng.analytics.MobclickAgent;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.common.titlebar.ActionHelper;
import com.soltalin.shenlun.common.titlebar.ViewHost;

/**
 * 和业务无关的活动基类
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, ViewHost {

    FrameLayout contentFrame;

    public abstract int getLayoutResId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void refreshData();

    public Context context;
    public Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        activity = this;

        // 第一步：添加容器布局
        setContentView(R.layout.common_layout_main);

        // 第二步：添加titleBar
        initTitleBar();

        // 第三步：添加contentView
        View contentView = View.inflate(this, getLayoutResId(), null);
        // contentFrame is in common_layout_main; initTitleBar has already run on that container
        // alone, before this content is added, which is why BaseMXActivity can find its title bar
        // there.
        contentFrame = findView(R.id.common_content_main);
        // The ButterKnife bind below targets contentView only, so @Bind ids must come from the
        // subclass layout, not the container or title bar.
        contentFrame.addView(contentView);

        // 第四步：完成butterKnife注入
        ButterKnife.bind(this, contentView);

        // 第五步：onViewsBound的回调
        onViewsBound();

        // 第六步： 回调初始化函数
        initViews();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();

        MobclickAgent.onResume(this);

    }

    /**
     * Empty hook run before the content is inflated; BaseMXActivity overrides it to set up the
     * title bar.
     */
    public void initTitleBar() {

    }

    /**
     *  查找view的方法，是方法findViewById的代替方法，可省略强制类型转换
     *
     * @param resId int 需要查找的view的资源id
     * @return view 所找到的View
     */
    public <T extends View> T findView(@IdRes int resId){
        // A new ViewFinder wraps this activity on every call.
        return new ViewFinder(this).findView(resId);
    }

    /**
     * ButterKnife执行完操作后的回调
     */
    protected void onViewsBound() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void showToast(String msg){
        ActionHelper.show(this, msg);
    }

}
