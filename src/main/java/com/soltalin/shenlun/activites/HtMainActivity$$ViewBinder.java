/*
 * Connects the main screen's four tab views to the activity's fields and sends every one of their
 * clicks to the activity's single onClick handler. bind looks up each view by id, casts it into
 * its field and attaches a debouncing listener. unbind clears the same four fields so the activity
 * stops holding the views.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltalin.shenlun.R;

public class HtMainActivity$$ViewBinder<T extends HtMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the bound layout, so
    // all four views must exist there.
    view = finder.findRequiredView(source, R.id.tab1, "field 'tabMain' and method 'onClick'");
    target.tabMain = finder.castView(view, R.id.tab1, "field 'tabMain'");
    // A DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tabMine' and method 'onClick'");
    target.tabMine = finder.castView(view, R.id.tab2, "field 'tabMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_Main, "field 'ivMain' and method 'onClick'");
    target.ivMain = finder.castView(view, R.id.iv_Main, "field 'ivMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_Mine, "field 'ivMine' and method 'onClick'");
    target.ivMine = finder.castView(view, R.id.iv_Mine, "field 'ivMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tabMain = null;
    target.tabMine = null;
    target.ivMain = null;
    target.ivMine = null;
  }
}
