/*
 * Sets up a TitleBar for an Activity. The constructor stores both objects, then applies the theme
 * background, white icon, title and divider colours, a back icon with text, and a listener that
 * finishes the activity. After construction the fluent setters delegate to the TitleBar and return
 * this, so calls can be chained. The WithClick methods hand the TitleBar new click listeners in
 * place of the default back behaviour.
 */
package com.soltalin.shenlun.common.titlebar;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;

import com.soltalin.shenlun.R;
import com.soltalin.shenlun.common.view.TitleBar;

public class TitleBarHelper
{
    Activity activity;
    TitleBar titleBar;

    public TitleBarHelper(@NonNull Activity activity, TitleBar titleBar)
    {
        // Both fields must be assigned before initTitleBar runs, because it reads each of them.
        this.titleBar = titleBar;
        this.activity = activity;
        initTitleBar();
    }

    private void initTitleBar()
    {
        titleBar.setImmersive(false);//禁止状态栏沉浸
        // getColor resolves the theme colour through the activity's own resources, so this needs a
        // live activity.
        titleBar.setBackgroundColor(activity.getResources().getColor(R.color.main_theme));
        // The title defaults to the activity's simple class name. For example, an activity class
        // named LoginActivity shows "LoginActivity" until setTitle or setTitleRes replaces it.
        titleBar.setTitle(activity.getClass().getSimpleName())
                .setLeftImageResource(R.drawable.back_white)//返回按钮
                .setLeftText("返回")
                .setLeftTextColor(Color.WHITE)//字体颜色
                .setLeftClickListener(BackClickListener.create(this));//返回点击事件
        titleBar.setIconColor(Color.WHITE)//图片颜色
                .setTitleColor(Color.WHITE)//标题颜色
                .setSideTextColor(Color.GRAY);//左右标题字体颜色
        titleBar.setDividerColor(Color.WHITE);//divider颜色
    }

    void onBackClicked(View view)
    {
        // Closing the host activity is the back action wired in initTitleBar through
        // BackClickListener; the clicked view does not change the outcome.
        activity.finish();
    }


    /**
     * Returns the same TitleBar passed to the constructor, for settings this helper does not wrap.
     */
    public TitleBar getTitleBar()
    {
        return titleBar;
    }


    public TitleBarHelper setLeftText(String leftText)
    {
        getTitleBar().setLeftText(leftText);
        return this;
    }
    /**
     * Changes only the left image; the click listener set during initialization is passed nothing
     * new here.
     */
    public TitleBarHelper setLeftIcon(@DrawableRes int icon)
    {
        getTitleBar().setLeftImageResource(icon);
        return this;
    }
    /**
     * Sets the left image and then passes a new left click listener to the TitleBar, in a single
     * chain.
     */
    public TitleBarHelper setLeftIconWithClick(@DrawableRes int dr, @NonNull View.OnClickListener listener)
    {
        getTitleBar().setLeftImageResource(dr).setLeftClickListener(listener);
        return this;
    }

    public TitleBarHelper setTitle(String title)
    {
        getTitleBar().setTitle(title);
        return this;
    }
    /**
     * Takes a string resource id, which the TitleBar resolves, instead of a literal title.
     */
    public TitleBarHelper setTitleRes(@StringRes int titleRes)
    {
        getTitleBar().setTitleResource(titleRes);
        return this;
    }

    /**
     * The text and its listener go to the TitleBar together in one call.
     */
    public TitleBarHelper setLeftTextWithClick(String leftText , @NonNull View.OnClickListener listener)
    {
        getTitleBar().setLeftTextAction(leftText,listener);
        return this;
    }
    public TitleBarHelper setLeftTextResWithClick(@StringRes int leftTextRes, @NonNull View.OnClickListener listener)
    {
        getTitleBar().setLeftTextResAction(leftTextRes,listener);
        return this;
    }

    /**
     * Right-side image and action. initTitleBar puts nothing on the right side, so this is the
     * only way this helper adds a right action.
     */
    public TitleBarHelper setRightIconWithClick(@DrawableRes int dr,  @NonNull View.OnClickListener listener)
    {
        getTitleBar().setRightImageAction(dr,listener);
        return this;

    }
}
