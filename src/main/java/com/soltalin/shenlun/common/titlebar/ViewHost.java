package com.soltalin.shenlun.common.titlebar;

/**
 * 定义宿主
 */
public interface ViewHost {
}
