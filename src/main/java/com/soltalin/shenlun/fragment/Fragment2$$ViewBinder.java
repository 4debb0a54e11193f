/*
 * Connects Fragment2's three view fields to the views with matching ids in the inflated layout,
 * and clears them again on unbind. Each lookup is required and is cast to the field's type, so the
 * layout must contain all three ids.
 */
package com.soltalin.shenlun.fragment;

import butterknife.ButterKnife;

import com.soltalin.shenlun.R;

public class Fragment2$$ViewBinder<T extends Fragment2> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.floatingTv = finder.castView(finder.findRequiredView(source, R.id.floating_tv, "field 'floatingTv'"), R.id.floating_tv, "field 'floatingTv'");
        target.mSidebar = finder.castView(finder.findRequiredView(source, R.id.sidebar, "field 'mSidebar'"), R.id.sidebar, "field 'mSidebar'");
    }

    /**
     * Only the fragment's references are cleared; the views themselves are left untouched.
     */
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.floatingTv = null;
        target.mSidebar = null;
    }
}
