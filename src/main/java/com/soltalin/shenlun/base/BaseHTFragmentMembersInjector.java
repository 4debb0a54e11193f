/*
 * Sets BaseHTFragment.interactor from a Provider on each injectMembers call; the provider decides
 * whether the object is new or shared.
 */
package com.soltalin.shenlun.base;

import com.soltalin.shenlun.common.network.api.interaction.MxRequestInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseHTFragmentMembersInjector implements MembersInjector<BaseHTFragment> {
  private final Provider<MxRequestInteractor> interactorProvider;

  public BaseHTFragmentMembersInjector(Provider<MxRequestInteractor> interactorProvider) {
    // The assert is checked only when Java assertions are enabled.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<BaseHTFragment> create(Provider<MxRequestInteractor> interactorProvider) {
      return new BaseHTFragmentMembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(BaseHTFragment instance) {
    if (instance == null) {
      // A null target is rejected before the provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }
}
