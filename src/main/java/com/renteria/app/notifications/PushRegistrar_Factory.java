/*
 * Builds PushRegistrar objects from a CaptureApi and a UserIdProvider. get() asks both stored
 * providers for a value on every call, API first, and passes them to newInstance, so each call
 * constructs a new PushRegistrar. create wraps the two providers in a factory, and newInstance
 * lets code build a PushRegistrar from values it already holds.
 */
package com.renteria.app.notifications;

import com.renteria.app.data.UserIdProvider;
import com.renteria.app.data.remote.CaptureApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushRegistrar_Factory implements Factory<PushRegistrar> {
  private final Provider<CaptureApi> captureApiProvider;

  private final Provider<UserIdProvider> userIdProvider;

  public PushRegistrar_Factory(Provider<CaptureApi> captureApiProvider,
      Provider<UserIdProvider> userIdProvider) {
    this.captureApiProvider = captureApiProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public PushRegistrar get() {
    return newInstance(captureApiProvider.get(), userIdProvider.get());
  }

  public static PushRegistrar_Factory create(Provider<CaptureApi> captureApiProvider,
      Provider<UserIdProvider> userIdProvider) {
    return new PushRegistrar_Factory(captureApiProvider, userIdProvider);
  }

  public static PushRegistrar newInstance(CaptureApi captureApi, UserIdProvider userIdProvider) {
    return new PushRegistrar(captureApi, userIdProvider);
  }
}
