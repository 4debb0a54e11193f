package com.soltalin.shenlun.common.network.api.component;

import com.soltalin.shenlun.application.BaseApplication;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.base.BaseHTActivityMembersInjector;
import com.soltalin.shenlun.base.BaseHTFragment;
import com.soltalin.shenlun.base.BaseHTFragmentMembersInjector;
import com.soltalin.shenlun.common.network.api.interaction.MxRequestInteractor;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Hand-written ApiComponent in the form Dagger generates. The interactor is created on first use
 * and then shared, so building the component touches no network code.
 */
public final class ApiComponentBuilder implements ApiComponent {
    private final MembersInjector<BaseHTActivity> activityInjector;
    private final MembersInjector<BaseHTFragment> fragmentInjector;

    private ApiComponentBuilder(final ApiModule apiModule) {
        Provider<MxRequestInteractor> interactorProvider = DoubleCheck.provider(new Provider<MxRequestInteractor>() {
            @Override
            public MxRequestInteractor get() {
                return apiModule.provideRequestInteractor(apiModule.provideMxdService());
            }
        });
        activityInjector = BaseHTActivityMembersInjector.create(interactorProvider);
        fragmentInjector = BaseHTFragmentMembersInjector.create(interactorProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(BaseApplication application) {
        // BaseApplication has no injected members.
    }

    @Override
    public void inject(BaseHTActivity activity) {
        activityInjector.injectMembers(activity);
    }

    @Override
    public void inject(BaseHTFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ApiModule apiModule;

        private Builder() {
        }

        public Builder apiModule(ApiModule apiModule) {
            this.apiModule = apiModule;
            return this;
        }

        public ApiComponent build() {
            return new ApiComponentBuilder(apiModule != null ? apiModule : new ApiModule());
        }
    }
}
