/*
 * Binds a list row's views into a MainPageViewHolder: tv is found and cast, rootView is stored as
 * found, and unbind clears both fields.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.soltalin.shenlun.R;

public class ProvinceDetailListActivity$MainPageViewHolder$$ViewBinder<T extends ProvinceDetailListActivity.MainPageViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    // rootView is declared as a plain View, so it is assigned without a cast.
    target.rootView = view;
  }

  @Override public void unbind(T target) {
    target.tv = null;
    target.rootView = null;
  }
}
