package com.soltalin.shenlun.activites;

import android.view.View;

/**
 * Holds a list position, so each item's click opens the exam detail for that item.
 */
final class ProvinceItemClickListener implements View.OnClickListener {
  private final ProvinceDetailListActivity listener;

  private final int position;

  private ProvinceItemClickListener(ProvinceDetailListActivity listener, int position) {
    this.listener = listener;
    // The position is fixed when the listener is created. Rebinding an item needs a new listener.
    this.position = position;
  }

  @Override public void onClick(android.view.View p0) {
    listener.openExamDetail(position, p0);
  }

  public static View.OnClickListener create(ProvinceDetailListActivity listener, int position) {
    return new ProvinceItemClickListener(listener, position);
  }
}
