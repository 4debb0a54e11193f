/*
 * Binds the activity's recyclerView field: bind finds the required view by id and casts it into
 * the field, and unbind sets the field back to null so the activity stops holding the view.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.soltalin.shenlun.R;

public class ProvinceDetailListActivity$$ViewBinder<T extends ProvinceDetailListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
