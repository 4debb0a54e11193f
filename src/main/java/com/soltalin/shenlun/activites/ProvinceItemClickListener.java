/*
 * Ties a click to one list position: onClick calls ProvinceDetailListActivity.openExamDetail with
 * the stored position and the clicked view.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

final class ProvinceItemClickListener implements View.OnClickListener {
  private final ProvinceDetailListActivity activity;

  /**
   * Fixed when create is called and passed unchanged on every click; no range check happens here.
   */
  private final int position;

  private ProvinceItemClickListener(ProvinceDetailListActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override public void onClick(View p0) {
    activity.openExamDetail(position, p0);
  }

  public static View.OnClickListener create(ProvinceDetailListActivity activity, int position) {
    return new ProvinceItemClickListener(activity, position);
  }
}
