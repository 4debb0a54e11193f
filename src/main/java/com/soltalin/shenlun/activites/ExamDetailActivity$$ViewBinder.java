/*
 * Binds the segment control and view pager fields by id with type casts, and sends back-icon
 * clicks through a debouncing listener to onClick. unbind nulls both fields but leaves the
 * listener on the view.
 */
package com.soltalin.shenlun.activites;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltalin.shenlun.R;
import com.soltalin.shenlun.view.SegmentControl;

public class ExamDetailActivity$$ViewBinder<T extends ExamDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.segmented2, "field 'mSegmentControl'");
    target.mSegmentControl = finder.castView(view, R.id.segmented2, "field 'mSegmentControl'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.viewPager, "field 'mPager'");
    // The back view is looked up but not kept in a field; only its click handler is installed.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSegmentControl = null;
    target.mPager = null;
  }
}
