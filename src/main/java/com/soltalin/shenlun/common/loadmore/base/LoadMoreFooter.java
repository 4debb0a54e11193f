/*
 * Generic interface that declares no methods and serves as the parameter type of
 * LoadMoreBinder.bind.
 */
package com.soltalin.shenlun.common.loadmore.base;

public interface LoadMoreFooter<T> {
}
