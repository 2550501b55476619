/*
 * Creates ReviewViewModel objects from a CaptureApi, a UserIdProvider and a SpaceContext. get()
 * fetches one value from each stored provider in that order and passes them to newInstance, so
 * every call yields a new ReviewViewModel. create wraps the three providers in a factory, and
 * newInstance builds the view model from values already in hand.
 */
package com.renteria.app.ui.review;

import com.renteria.app.data.SpaceContext;
import com.renteria.app.data.UserIdProvider;
import com.renteria.app.data.remote.CaptureApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewViewModel_Factory implements Factory<ReviewViewModel> {
  private final Provider<CaptureApi> captureApiProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<SpaceContext> spaceContextProvider;

  public ReviewViewModel_Factory(Provider<CaptureApi> captureApiProvider,
      Provider<UserIdProvider> userIdProvider, Provider<SpaceContext> spaceContextProvider) {
    this.captureApiProvider = captureApiProvider;
    this.userIdProvider = userIdProvider;
    this.spaceContextProvider = spaceContextProvider;
  }

  @Override
  public ReviewViewModel get() {
    // Each call asks all three providers again, so reuse of their values depends only on how those
    // providers are scoped.
    return newInstance(captureApiProvider.get(), userIdProvider.get(), spaceContextProvider.get());
  }

  public static ReviewViewModel_Factory create(Provider<CaptureApi> captureApiProvider,
      Provider<UserIdProvider> userIdProvider, Provider<SpaceContext> spaceContextProvider) {
    return new ReviewViewModel_Factory(captureApiProvider, userIdProvider, spaceContextProvider);
  }

  public static ReviewViewModel newInstance(CaptureApi captureApi, UserIdProvider userIdProvider,
      SpaceContext spaceContext) {
    return new ReviewViewModel(captureApi, userIdProvider, spaceContext);
  }
}
