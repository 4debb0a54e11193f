/*
 * Sets BaseHTActivity.interactor from a Provider each time injectMembers is called; whether that
 * is a fresh object or a shared one depends on the provider.
 */
package com.soltalin.shenlun.base;

import com.soltalin.shenlun.common.network.api.interaction.MxRequestInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseHTActivityMembersInjector implements MembersInjector<BaseHTActivity> {
  private final Provider<MxRequestInteractor> interactorProvider;

  public BaseHTActivityMembersInjector(Provider<MxRequestInteractor> interactorProvider) {
    // The assert is checked only when Java assertions are enabled.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<BaseHTActivity> create(Provider<MxRequestInteractor> interactorProvider) {
      return new BaseHTActivityMembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(BaseHTActivity instance) {
    if (instance == null) {
      // A null target is rejected before the provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }
}
