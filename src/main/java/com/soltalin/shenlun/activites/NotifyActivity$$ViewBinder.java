/*
 * Binds the notification screen's list into the activity's listView field and clears it on unbind;
 * row clicks are wired in the activity.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.soltalin.shenlun.R;

public class NotifyActivity$$ViewBinder<T extends NotifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_common_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_common_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
