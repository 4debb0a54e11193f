/*
 * Click listener for the title bar's back action. It forwards each click to
 * TitleBarHelper.onBackClicked, which is package-private, so this class must stay in the same
 * package. Its constructor is private, so instances come only from create.
 */
package com.soltalin.shenlun.common.titlebar;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
    private final TitleBarHelper helper;

    private BackClickListener(TitleBarHelper helper)
    {
        this.helper = helper;
    }

    public static View.OnClickListener create(TitleBarHelper helper)
    {
        return new BackClickListener(helper);
    }

    @Override
    public void onClick(View v)
    {
        helper.onBackClicked(v);
    }
}
