/*
 * Hosts the app's two-tab main screen, where each tab is an icon plus a label that switches the
 * fragment inside the content container. initViews fills the parallel view arrays that the tab
 * styling indexes. initData must run after initViews because it takes the fragment manager and
 * selects tab 0. Every switch first gives all tabs the unselected style, then highlights the
 * chosen tab, then hides each existing fragment and shows or adds the chosen one in a single
 * transaction.
 */
package com.soltalin.shenlun.activites;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseFragment;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.common.titlebar.ActionHelper;
import com.soltalin.shenlun.fragment.MainFragment;
import com.soltalin.shenlun.fragment.MineFragment;

public class HtMainActivity extends BaseHTActivity {

    @Bind(R.id.tab1)
    TextView tabMain;
    @Bind(R.id.tab2)
    TextView tabMine;
    @Bind(R.id.iv_Main)
    ImageView ivMain;
    @Bind(R.id.iv_Mine)
    ImageView ivMine;

    public FragmentManager fragmentManager;
    MainFragment mainFragment;
    MineFragment mineFragment;

    /**
     * Index 0 holds the color for an unselected tab and index 1 the color for the selected one;
     * each row of tabIconResIds uses the same 0/1 order.
     */
    int[] tabTextColors = {R.color.main_dark_theme, R.color.main_theme};
    int[][] tabIconResIds = {
            {R.drawable.ic_tab_main, R.drawable.ic_tab_main_s},
            {R.drawable.ic_tab_mine, R.drawable.ic_tab_mine_s}};

    /**
     * Both arrays are sized from the icon table and hold no views until initViews replaces them
     * with the bound views in tab order: main, then mine.
     */
    ImageView[] tabIconViews = new ImageView[tabIconResIds.length];
    TextView[] tabTextViews = new TextView[tabIconResIds.length];

    @Override
    public int getLayoutResId() {
        return R.layout.ht_activity_main;
    }

    @Override
    public void initViews() {
        setRightText("申论").setTitleText("").setLeftIcon(0);
        tabIconViews = new ImageView[]{ivMain, ivMine};
        tabTextViews = new TextView[]{tabMain, tabMine};
    }

    @Override
    public void initData() {
        fragmentManager = getSupportFragmentManager();
        // fragmentManager must be assigned before this call because showFragment begins its
        // transaction on it; tab 0 is the starting tab.
        switchTab(0);
    }

    @Override
    public void refreshData() {

    }

    @OnClick({R.id.iv_Main, R.id.iv_Mine, R.id.tab2, R.id.tab1})
    @Override
    public void onClick(View v) {
        // The label and the icon of the same tab map to the same position, so tapping either part
        // selects that tab.
        switch (v.getId()) {
            case R.id.tab1:
            case R.id.iv_Main:
                switchTab(0);
                break;
            case R.id.tab2:
            case R.id.iv_Mine:
                switchTab(1);
                break;
            default:
                break;
        }
    }

    /**
     * position must be 0 or 1 because it indexes the view and icon arrays directly. Resetting
     * before selecting leaves exactly one tab highlighted.
     */
    public void switchTab(int position) {
        resetTabs();
        selectTab(position);
        showFragment(position);
    }

    private void resetTabs() {
        // The loop count comes from the two-entry color array, which equals the number of tabs
        // here, so both tabs are reset.
        for (int i = 0; i < tabTextColors.length; i++) {
            deselectTab(i);
        }
    }

    private void deselectTab(int position) {
        tabTextViews[position].setTextColor(getResources().getColor(tabTextColors[0]));
        tabIconViews[position].setImageResource(tabIconResIds[position][0]);
    }

    private void selectTab(int position) {
        tabTextViews[position].setTextColor(getResources().getColor(tabTextColors[1]));
        tabIconViews[position].setImageResource(tabIconResIds[position][1]);
    }

    /**
     * A tab's fragment is created and added only the first time that tab is shown. After that it
     * is shown again instead of being recreated, so its state survives tab switches. An index
     * other than 0 or 1 only hides the fragments.
     */
    public void showFragment(int index, Bundle... datas) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideAllFragments(ft);

        switch (index) {
            case 0:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                    ft.add(R.id.content, mainFragment);
                } else {
                    ft.show(mainFragment);
                }
                break;
            case 1:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.content, mineFragment);
                } else {
                    ft.show(mineFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, though the change may then be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }

    private void hideAllFragments(FragmentTransaction ft) {
        hideFragment(mainFragment, ft);
        hideFragment(mineFragment, ft);
    }

    private void hideFragment(BaseFragment fragment, FragmentTransaction ft) {
        // A tab that has never been shown has no fragment yet, so there is nothing to hide for it.
        if (fragment != null) {
            ft.hide(fragment);
        }
    }

    @Override
    public  void showToast(String str){
        ActionHelper.show(this,str);
    }
}
