/*
 * Activity base with a title bar: initTitleBar, called by BaseActivity.onCreate, finds the bar in
 * the container layout, shows it and wraps it in a TitleBarHelper. The setters forward to the
 * helper or to the bar itself and return this so calls can be chained. Each depends on
 * initTitleBar having run, so calling one before onCreate reaches that step throws
 * NullPointerException.
 */
package com.soltalin.shenlun.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;

import com.soltalin.shenlun.R;
import com.soltalin.shenlun.common.titlebar.ActionHelper;
import com.soltalin.shenlun.common.titlebar.TitleBarHelper;
import com.soltalin.shenlun.common.view.TitleBar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 有titlebar的基类
 */

public abstract class BaseMXActivity extends BaseActivity{

    TitleBar titleBar;
    TitleBarHelper titleBarHelper;

    /**
     * 显示titlebar
     */
    @Override
    public void initTitleBar() {
        // Runs before the content view is added, so titleBar must be an id in common_layout_main.
        titleBar = findView(R.id.titleBar);
        titleBar.setVisibility(View.VISIBLE);
        titleBarHelper = new TitleBarHelper(activity, titleBar);
    }

    /**
     * Source-only IntDef: lint limits annotated ints to these three values, and nothing of it
     * remains at run time.
     */
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility{

    }

    /**
     * 设置titlebar可见性
     * @param visibility {@link Visibility}
     */
    public void setTitleBarVisibility(int visibility){
        titleBar.setVisibility(visibility);
    }

    /**
     * 设置左侧标题内容
     * @param title 标题内容
     */
    public BaseMXActivity setTitleText(String title){
        // Returning this lets a subclass chain, for example setTitleText(text).setLeftIcon(resId).
        titleBarHelper.setLeftText(title);
        return this;
    }

    /**
     * 设置左侧图片
     * @param resId 图片资源id
     */
    public BaseMXActivity setLeftIcon(@DrawableRes int resId){
        titleBarHelper.setLeftIcon(resId);
        return this;
    }

    /**
     * 设置左侧图片及点击事件
     * @param resId 图片资源id
     */
    public BaseMXActivity setLeftIconListener(@DrawableRes int resId, @NonNull View.OnClickListener listener){
        titleBarHelper.setLeftIconWithClick(resId, listener);
        return this;
    }


    /**
     * 设置右侧标题内容
     */
    public BaseMXActivity setRightText(String text){
        // Goes through titleBarHelper.setTitle, while the two listener variants below call
        // titleBar directly.
        titleBarHelper.setTitle(text);
        return this;
    }

    /**
     * 设置右侧标题内容
     */
    public BaseMXActivity setRightTextRes(@StringRes int resId){
        titleBarHelper.setTitleRes(resId);
        return this;
    }

    /**
     * 设置右侧文字以及点击事件
     */
    public BaseMXActivity setRightTextListener(String text, @NonNull View.OnClickListener listener){
        // Sets text and listener in one call on the bar itself, skipping titleBarHelper.
        titleBar.setRightTextAction(text, listener);
        return this;
    }

    /**
     * 设置右侧文字以及点击事件
     */
    public BaseMXActivity setRightTextResListener(@StringRes int resId, @NonNull View.OnClickListener listener){
        titleBar.setRightTextResAction(resId, listener);
        return this;
    }

    /**
     *  设置右侧图片及点击事件
     */
    public BaseMXActivity setRightIconListener(@DrawableRes int resId, @NonNull View.OnClickListener listener){
        titleBarHelper.setRightIconWithClick(resId, listener);
        return this;
    }

    @Override
    public void showToast(String msg){
        ActionHelper.show(this, msg);
    }


}
