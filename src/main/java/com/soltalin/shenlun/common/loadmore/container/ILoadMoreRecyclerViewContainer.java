package com.soltalin.shenlun.common.loadmore.container;

/**
 * Type of the load-more container view that PullRefreshBaseActivity and PullRefreshFragment bind.
 */
public interface ILoadMoreRecyclerViewContainer {
}
