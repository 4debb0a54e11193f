/*
 * ButterKnife binder that sends taps on the modify-address row to AddressMgrActivity.onClick
 * through a debouncing listener; findRequiredView throws if the id is absent, and unbind has no
 * fields to clear.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltalin.shenlun.R;

public class AddressMgrActivity$$ViewBinder<T extends AddressMgrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_modify_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
