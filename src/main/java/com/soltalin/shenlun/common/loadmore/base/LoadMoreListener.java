/*
 * Callback pair for the start and the end of a load-more, each handed the footer view.
 */
package com.soltalin.shenlun.common.loadmore.base;

import android.view.View;

public interface LoadMoreListener {

    void onLoadMoreStart(View footerView);

    void onLoadMoreEnd(View footerView);
}
