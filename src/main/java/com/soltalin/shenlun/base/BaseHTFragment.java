/*
 * Gives BaseFragment screens an injected MxRequestInteractor, filled in onCreateView through the
 * app component before the base class runs its setup hooks, initViews and initData.
 */
package com.soltalin.shenlun.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltalin.shenlun.application.BaseApplication;
import com.soltalin.shenlun.common.network.api.interaction.MxRequestInteractor;

import javax.inject.Inject;

public abstract class BaseHTFragment extends BaseFragment {

    @Inject
    public MxRequestInteractor interactor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 注入接口，必须在调用onCreateView前注入
        BaseApplication.getAppComponent().inject(this);
        // Returns the container-based rootView built by BaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
