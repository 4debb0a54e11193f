/*
 * Binds Fragment1's three view fields: each id is looked up as a required view in the source and
 * cast to the field's type, and unbind sets all three fields back to null.
 */
package com.soltalin.shenlun.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.soltalin.shenlun.R;

public class Fragment1$$ViewBinder<T extends Fragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife reports when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.floating_tv, "field 'floatingTv'");
    target.floatingTv = finder.castView(view, R.id.floating_tv, "field 'floatingTv'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'mSidebar'");
    target.mSidebar = finder.castView(view, R.id.sidebar, "field 'mSidebar'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.floatingTv = null;
    target.mSidebar = null;
  }
}
