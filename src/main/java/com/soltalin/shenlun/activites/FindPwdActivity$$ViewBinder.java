/*
 * Looks up the old-password row, three password fields and three clear icons by id and stores them
 * in the activity. The three clear icons and the submit button each get a debouncing listener that
 * calls the activity's single onClick, which tells them apart by id. The submit button is not kept
 * in a field. unbind nulls the seven stored fields.
 */
package com.soltalin.shenlun.activites;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltalin.shenlun.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_old_pwd, "field 'll_old_pwd'");
    // The row and the clear icons are declared as plain View fields, so they are assigned without
    // a cast.
    target.ll_old_pwd = view;
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'oldPwdView'");
    target.oldPwdView = finder.castView(view, R.id.et_old_pwd, "field 'oldPwdView'");
    view = finder.findRequiredView(source, R.id.et_pwd1, "field 'newPwdView1'");
    target.newPwdView1 = finder.castView(view, R.id.et_pwd1, "field 'newPwdView1'");
    view = finder.findRequiredView(source, R.id.et_pwd2, "field 'newPwdView2'");
    target.newPwdView2 = finder.castView(view, R.id.et_pwd2, "field 'newPwdView2'");
    view = finder.findRequiredView(source, R.id.iv_clear_pwd, "field 'iv_clear_pwd1' and method 'onClick'");
    target.iv_clear_pwd1 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted
    // re-enable runs, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_old_pwd, "field 'iv_clear_old_pwd' and method 'onClick'");
    target.iv_clear_old_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_new_pwd2, "field 'iv_clear_pwd2' and method 'onClick'");
    target.iv_clear_pwd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit clicks reach onClick, where the bt_submit_login case calls submitForm.
    view = finder.findRequiredView(source, R.id.bt_submit_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ll_old_pwd = null;
    target.oldPwdView = null;
    target.newPwdView1 = null;
    target.newPwdView2 = null;
    target.iv_clear_pwd1 = null;
    target.iv_clear_old_pwd = null;
    target.iv_clear_pwd2 = null;
  }
}
