/*
 * Creates HomeViewModel objects from a CaptureDao, a CaptureApi, a SpaceContext and a
 * UserIdProvider. get() pulls one value from each stored provider and passes them to newInstance,
 * so each call builds a new HomeViewModel. create wraps the four providers in a factory, and
 * newInstance builds the view model from values already in hand.
 */
package com.renteria.app.ui.home;

import com.renteria.app.data.SpaceContext;
import com.renteria.app.data.UserIdProvider;
import com.renteria.app.data.local.CaptureDao;
import com.renteria.app.data.remote.CaptureApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<CaptureDao> captureDaoProvider;

  private final Provider<CaptureApi> captureApiProvider;

  private final Provider<SpaceContext> spaceContextProvider;

  private final Provider<UserIdProvider> userIdProvider;

  public HomeViewModel_Factory(Provider<CaptureDao> captureDaoProvider,
      Provider<CaptureApi> captureApiProvider, Provider<SpaceContext> spaceContextProvider,
      Provider<UserIdProvider> userIdProvider) {
    this.captureDaoProvider = captureDaoProvider;
    this.captureApiProvider = captureApiProvider;
    this.spaceContextProvider = spaceContextProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are called in argument order, so DAO is fetched first and user id last; any
    // provider with side effects runs in that sequence.
    return newInstance(captureDaoProvider.get(), captureApiProvider.get(), spaceContextProvider.get(), userIdProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<CaptureDao> captureDaoProvider,
      Provider<CaptureApi> captureApiProvider, Provider<SpaceContext> spaceContextProvider,
      Provider<UserIdProvider> userIdProvider) {
    return new HomeViewModel_Factory(captureDaoProvider, captureApiProvider, spaceContextProvider, userIdProvider);
  }

  /**
   * Parameters keep the HomeViewModel constructor order; all four types differ, so a mismatched
   * order fails to compile rather than silently swapping values.
   */
  public static HomeViewModel newInstance(CaptureDao captureDao, CaptureApi captureApi,
      SpaceContext spaceContext, UserIdProvider userIdProvider) {
    return new HomeViewModel(captureDao, captureApi, spaceContext, userIdProvider);
  }
}
