package com.soltalin.shenlun.common.network.api.component;

import com.soltalin.shenlun.application.BaseApplication;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.base.BaseHTFragment;

/**
 * Injects the request interactor into the app's activities and fragments.
 */
public interface ApiComponent {
    void inject(BaseApplication application);

    void inject(BaseHTActivity activity);

    void inject(BaseHTFragment fragment);
}
