/*
 * ButterKnife binder for AdviceActivity that binds the feedback content field and the email field,
 * and routes taps on the submit button to onClick through a debouncing listener. unbind nulls both
 * fields but keeps the click listener.
 */
package com.soltalin.shenlun.activites;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltalin.shenlun.R;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_advice_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.et_advice_content, "field 'contentView'");
    // The email field is looked up by the et_street id, matching the @Bind annotation on
    // emailView.
    view = finder.findRequiredView(source, R.id.et_street, "field 'emailView'");
    target.emailView = finder.castView(view, R.id.et_street, "field 'emailView'");
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.contentView = null;
    target.emailView = null;
  }
}
