/*
 * Fragment template matching BaseActivity: onCreateView inflates the shared container layout,
 * replaces whatever is in its content frame with the subclass layout, binds ButterKnife to the
 * whole tree, then calls onViewsBound, beforeInitViews, initViews and initData in that order. The
 * bind is undone in onDestroyView, and the page is reported to MobclickAgent by simple class name
 * on resume and pause.
 */
package com.soltalin.shenlun.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.common.titlebar.ViewHost;

/**
 * 和业务无关的fragment基类
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener, ViewHost {

    public ViewGroup rootView;
    FrameLayout contentFrame;
    public Context context;
    public Activity activity;

    public abstract int getLayoutResId();

    public abstract void initViews();

    public abstract void initData();

    public <T extends View> T findView(@NonNull View parentView, @IdRes int resId){
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the result is assigned, not here.
        return (T) parentView.findViewById(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化操作
        context = getActivity();
        activity = getActivity();
        rootView = (ViewGroup) inflater.inflate(R.layout.common_layout_main, null);

        contentFrame = findView(rootView, R.id.common_content_main);
        contentFrame.removeAllViews();
        View contentView = inflater.inflate(getLayoutResId(), null);
        contentFrame.addView(contentView);

        // Unlike BaseActivity, binding starts at rootView, so @Bind fields may refer to views in
        // the container as well as the content.
        ButterKnife.bind(this, rootView);

        onViewsBound();

        beforeInitViews();

        initViews();

        initData();

        return rootView;
    }

    protected void beforeInitViews() {
    }

    /**
     * ButterKnife执行完操作后的回调
     */
    public void onViewsBound() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟fragment
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟fragment
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
