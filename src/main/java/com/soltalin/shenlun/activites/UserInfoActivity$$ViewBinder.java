/*
 * Binds UserInfoActivity: stores the nickname TextView and routes clicks on the nickname, address
 * and password rows to target.onClick, each through a DebouncingOnClickListener that drops rapid
 * repeat clicks. Each findRequiredView fails the bind if its id is missing; unbind clears only
 * nickNameView, leaving the three click listeners attached.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.soltalin.shenlun.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_modify_nickname, "field 'nickNameView'");
    // castView checks that the found view has the field's type, TextView, and fails the bind
    // otherwise.
    target.nickNameView = finder.castView(view, R.id.tv_modify_nickname, "field 'nickNameView'");
    view = finder.findRequiredView(source, R.id.rl_modify_nickname, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_modify_address, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_modify_pwd, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.nickNameView = null;
  }
}
