/*
 * Builds SpacesViewModel instances for Dagger by taking a CaptureApi, a UserIdProvider and a
 * SpaceContext from their providers and passing them to the view model's constructor. Callers can
 * use create to wrap the providers once and then call get, or call newInstance directly with
 * values they already hold.
 */
package com.renteria.app.ui.spaces;

import com.renteria.app.data.SpaceContext;
import com.renteria.app.data.UserIdProvider;
import com.renteria.app.data.remote.CaptureApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpacesViewModel_Factory implements Factory<SpacesViewModel> {
  private final Provider<CaptureApi> captureApiProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<SpaceContext> spaceContextProvider;

  public SpacesViewModel_Factory(Provider<CaptureApi> captureApiProvider,
      Provider<UserIdProvider> userIdProvider, Provider<SpaceContext> spaceContextProvider) {
    this.captureApiProvider = captureApiProvider;
    this.userIdProvider = userIdProvider;
    this.spaceContextProvider = spaceContextProvider;
  }

  @Override
  public SpacesViewModel get() {
    // Each call asks all three providers again and constructs a new view model, so whether the
    // dependencies are shared between instances depends only on how those providers are scoped.
    return newInstance(captureApiProvider.get(), userIdProvider.get(), spaceContextProvider.get());
  }

  public static SpacesViewModel_Factory create(Provider<CaptureApi> captureApiProvider,
      Provider<UserIdProvider> userIdProvider, Provider<SpaceContext> spaceContextProvider) {
    return new SpacesViewModel_Factory(captureApiProvider, userIdProvider, spaceContextProvider);
  }

  public static SpacesViewModel newInstance(CaptureApi captureApi, UserIdProvider userIdProvider,
      SpaceContext spaceContext) {
    return new SpacesViewModel(captureApi, userIdProvider, spaceContext);
  }
}
