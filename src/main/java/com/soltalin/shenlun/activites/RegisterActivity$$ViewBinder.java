/*
 * Binds the phone and password inputs into RegisterActivity and sets click listeners on the two
 * icon views beside them. The icons are not stored in fields; both send their clicks to the
 * activity's onClick, which tells them apart by id, and unbind clears only the two input fields.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltalin.shenlun.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'numberView'");
    target.numberView = finder.castView(view, R.id.et_phone, "field 'numberView'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwdView'");
    target.pwdView = finder.castView(view, R.id.et_pwd, "field 'pwdView'");
    // Only a listener is set on this view; it is not kept in any field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_clear_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.numberView = null;
    target.pwdView = null;
  }
}
