/*
 * Wires SplashActivity.rootView to the view with id ll_root in the bound source; findRequiredView
 * makes the bind fail if that id is absent, and unbind sets the field back to null.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.soltalin.shenlun.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'rootView'");
    target.rootView = view;
  }

  @Override public void unbind(T target) {
    target.rootView = null;
  }
}
