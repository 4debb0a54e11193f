package com.soltalin.shenlun.common.network.api.component;

import com.soltalin.shenlun.common.network.api.callback.ApiClient;
import com.soltalin.shenlun.common.network.api.interaction.MxRequestInteractor;
import com.soltalin.shenlun.common.network.api.interaction.RequestInteractorImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the Retrofit service and the interactor built on it.
 */
@Module
public class ApiModule {

    @Provides
    MxRequestInteractor.MxdService provideMxdService() {
        return ApiClient.getRetrofit().create(MxRequestInteractor.MxdService.class);
    }

    @Provides
    MxRequestInteractor provideRequestInteractor(MxRequestInteractor.MxdService mxdService) {
        return new RequestInteractorImpl(mxdService);
    }
}
