/*
 * Binds the login screen's six views to the activity's fields. Clicks on the login button, the
 * forgot-password text, the register text and the clear-phone icon are sent to the activity's
 * onClick. The phone and password inputs get no listener here; the activity sets up their
 * behaviour itself. unbind nulls all six fields.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltalin.shenlun.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_submit_login, "field 'loginBtn' and method 'onClick'");
    // loginBtn, forgetPwdView and clearPhoneView are declared as plain View, so they are assigned
    // directly; fields with narrower types go through castView.
    target.loginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'forgetPwdView' and method 'onClick'");
    target.forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two inputs are only bound to fields and get no click listener.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'numberView'");
    target.numberView = finder.castView(view, R.id.et_phone, "field 'numberView'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwdView'");
    target.pwdView = finder.castView(view, R.id.et_pwd, "field 'pwdView'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'registerView' and method 'onClick'");
    target.registerView = finder.castView(view, R.id.tv_register, "field 'registerView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is required like the others, so a layout without this id makes bind fail.
    view = finder.findRequiredView(source, R.id.iv_clear_phone, "field 'clearPhoneView' and method 'onClick'");
    target.clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.loginBtn = null;
    target.forgetPwdView = null;
    target.numberView = null;
    target.pwdView = null;
    target.registerView = null;
    target.clearPhoneView = null;
  }
}
