/*
 * Binds the nickname input into the activity on bind and drops the reference on unbind; the input
 * gets no click handler.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.soltalin.shenlun.R;

public class NickNameActivity$$ViewBinder<T extends NickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_modify_nickname, "field 'nickNameView'");
    target.nickNameView = finder.castView(view, R.id.et_modify_nickname, "field 'nickNameView'");
  }

  @Override public void unbind(T target) {
    target.nickNameView = null;
  }
}
