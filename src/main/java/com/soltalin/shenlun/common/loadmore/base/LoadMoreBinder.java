/*
 * Single-method interface for binding a load-more footer; bind takes LoadMoreFooter with no type
 * argument.
 */
package com.soltalin.shenlun.common.loadmore.base;

public interface LoadMoreBinder {

    void bind(LoadMoreFooter footerView);

}
