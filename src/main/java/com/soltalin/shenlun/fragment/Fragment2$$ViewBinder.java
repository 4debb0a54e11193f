package com.soltalin.shenlun.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.captain_miao.recyclerviewutils.common.EasySidebar;
import com.soltalin.shenlun.R;

/**
 * Each lookup is required, so a layout missing one of these ids fails here at bind time, not at
 * first use.
 */
public class Fragment2$$ViewBinder<T extends Fragment2> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (RecyclerView)((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'"));
        target.floatingTv = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.floating_tv, "field 'floatingTv'"), R.id.floating_tv, "field 'floatingTv'"));
        target.mSidebar = (EasySidebar)((EasySidebar)finder.castView((View)finder.findRequiredView(source, R.id.sidebar, "field 'mSidebar'"), R.id.sidebar, "field 'mSidebar'"));
    }

    /**
     * After this the fields are null. Listeners in Fragment2 that touch them must not run past
     * unbind.
     */
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.floatingTv = null;
        target.mSidebar = null;
    }
}
