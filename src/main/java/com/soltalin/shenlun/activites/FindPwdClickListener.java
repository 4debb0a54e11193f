/*
 * Forwards each click to FindPwdActivity.onSubmitClick with the clicked view; the constructor is
 * private, so instances come only from create.
 */
package com.soltalin.shenlun.activites;

import android.view.View;

final class FindPwdClickListener implements View.OnClickListener {
  private final FindPwdActivity activity;

  private FindPwdClickListener(FindPwdActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View p0) {
    activity.onSubmitClick(p0);
  }

  public static View.OnClickListener create(FindPwdActivity activity) {
    return new FindPwdClickListener(activity);
  }
}
