/*
 * Empty BaseFragment subclass; it adds no fields or behavior of its own.
 */
package com.soltalin.shenlun.base;

public abstract class BaseMXFragment extends BaseFragment {

}
