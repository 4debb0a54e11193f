/*
 * Binds the list and the empty-state view into SelectLocalActivity, and unbind nulls both fields;
 * emptyView is kept as a plain View without a cast.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.soltalin.shenlun.R;

public class SelectLocalActivity$$ViewBinder<T extends SelectLocalActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_common_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_common_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyView = null;
  }
}
