/*
 * Two-tab screen where a segment control and a view pager show the same two fragments and stay in
 * step. initViews hides the title bar, builds the pager from a fixed fragment list and links taps
 * and swipes both ways. initData reads the area and paper ids from the intent and keeps them for
 * the getters.
 */
package com.soltalin.shenlun.activites;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.soltalin.shenlun.R;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.common.titlebar.ActionHelper;
import com.soltalin.shenlun.fragment.Fragment1;
import com.soltalin.shenlun.fragment.Fragment2;
import com.soltalin.shenlun.view.SegmentControl;

import java.util.ArrayList;
import java.util.List;

public class ExamDetailActivity extends BaseHTActivity {

    @Bind(R.id.segmented2)
    SegmentControl mSegmentControl;

    @Bind(R.id.viewPager)
    ViewPager mPager;

    private String areaId;
    private String paperId;

    public FragmentManager fragmentManager;

    @Override
    public int getLayoutResId() {
        return R.layout.ht_activity_main_exam_detail;
    }

    @Override
    public void initViews() {
        setTitleBarVisibility(View.GONE);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new Fragment1());
        fragmentList.add(new Fragment2());

        // Fragments are created up front and handed out by position, so index 0 is Fragment1 and
        // index 1 is Fragment2.
        mPager.setAdapter(new ExamPagerAdapter(getSupportFragmentManager(), fragmentList));

        mSegmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentClick(int index) {
                // A segment tap moves the pager to the same index.
                mPager.setCurrentItem(index);
            }
        });

        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A swipe updates the selected segment, so both controls show the same index.
                mSegmentControl.setCurrentIndex(position);
            }
        });
    }

    /**
     * Returns the prebuilt fragment instances by position; the count is the list size, which is
     * two here.
     */
    private static class ExamPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public ExamPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void initData() {
        fragmentManager = getSupportFragmentManager();

        // Both ids are null when the extras are absent, and the getters then return null.
        this.areaId = getIntent().getStringExtra("KEY_AREA_ID");
        this.paperId = getIntent().getStringExtra("KEY_PAPER_ID");
    }

    @Override
    public void refreshData() {

    }

    public String getAreaId() {
        return areaId;
    }

    public String getPaperId() {
        return paperId;
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        // Only the back icon is wired to this handler; it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ActionHelper.show(this, msg);
    }
}
