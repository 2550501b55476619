/*
 * Creates AuthViewModel objects from a CaptureApi and a UserIdProvider. get() takes a value from
 * each stored provider, API first, and builds a new AuthViewModel through newInstance on every
 * call. create wraps the two providers in a factory, and newInstance lets code build the view
 * model with values it already holds.
 */
package com.renteria.app.ui.auth;

import com.renteria.app.data.UserIdProvider;
import com.renteria.app.data.remote.CaptureApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<CaptureApi> apiProvider;

  private final Provider<UserIdProvider> userIdProvider;

  public AuthViewModel_Factory(Provider<CaptureApi> apiProvider,
      Provider<UserIdProvider> userIdProvider) {
    this.apiProvider = apiProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public AuthViewModel get() {
    return newInstance(apiProvider.get(), userIdProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<CaptureApi> apiProvider,
      Provider<UserIdProvider> userIdProvider) {
    return new AuthViewModel_Factory(apiProvider, userIdProvider);
  }

  public static AuthViewModel newInstance(CaptureApi api, UserIdProvider userIdProvider) {
    return new AuthViewModel(api, userIdProvider);
  }
}
