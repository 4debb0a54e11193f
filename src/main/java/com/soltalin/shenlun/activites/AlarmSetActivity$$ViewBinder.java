/*
 * ButterKnife binder: bind finds the required list view by id, casts it to a ListView and stores
 * it in the activity's timerListView field, and unbind sets that field back to null.
 */
package com.soltalin.shenlun.activites;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.soltalin.shenlun.R;

public class AlarmSetActivity$$ViewBinder<T extends AlarmSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_common_list, "field 'timerListView'");
    target.timerListView = finder.castView(view, R.id.lv_common_list, "field 'timerListView'");
  }

  @Override public void unbind(T target) {
    target.timerListView = null;
  }
}
