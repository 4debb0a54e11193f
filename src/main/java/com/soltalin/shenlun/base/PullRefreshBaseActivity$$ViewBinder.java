/*
 * Binds PullRefreshBaseActivity's pull-to-refresh frame and load-more container by id from the
 * bound source. findRequiredView fails the bind if either id is missing, and castView fails it if
 * the view is not of the field's type; unbind sets both fields back to null.
 */
package com.soltalin.shenlun.base;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.soltalin.shenlun.R;

public class PullRefreshBaseActivity$$ViewBinder<T extends PullRefreshBaseActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.load_more_container, "field 'load_more_container'");
    target.load_more_container = finder.castView(view, R.id.load_more_container, "field 'load_more_container'");
  }

  @Override public void unbind(T target) {
    target.mPtrFrame = null;
    target.load_more_container = null;
  }
}
