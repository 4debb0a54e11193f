/*
 * Binds three views into ReceiveCodeActivity: the code input, the resend button and the hint text.
 * The resend button also gets a click listener that calls the activity's onClick, and unbind nulls
 * all three fields.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltalin.shenlun.R;

public class ReceiveCodeActivity$$ViewBinder<T extends ReceiveCodeActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'codeView'");
    target.codeView = finder.castView(view, R.id.et_code, "field 'codeView'");
    // The same view is stored in reFetchView and also gets the click listener, so the field and
    // the onClick handler refer to one button.
    view = finder.findRequiredView(source, R.id.bt_submit_login, "field 'reFetchView' and method 'onClick'");
    target.reFetchView = finder.castView(view, R.id.bt_submit_login, "field 'reFetchView'");
    // ButterKnife's debouncing listener drops a second click that follows too quickly, then passes
    // the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tipsView'");
    target.tipsView = finder.castView(view, R.id.tv_forget_pwd, "field 'tipsView'");
  }

  @Override public void unbind(T target) {
    target.codeView = null;
    target.reFetchView = null;
    target.tipsView = null;
  }
}
