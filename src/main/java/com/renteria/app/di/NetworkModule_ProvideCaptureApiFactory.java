/*
 * Produces the CaptureApi by taking a Retrofit instance from its provider and passing it to
 * NetworkModule.INSTANCE.provideCaptureApi.
 */
package com.renteria.app.di;

import com.renteria.app.data.remote.CaptureApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCaptureApiFactory implements Factory<CaptureApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCaptureApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CaptureApi get() {
    return provideCaptureApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCaptureApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCaptureApiFactory(retrofitProvider);
  }

  /**
   * Guards the module result with checkNotNullFromProvides, which throws when the module returns
   * null, keeping a null API out of the dependency graph.
   */
  public static CaptureApi provideCaptureApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCaptureApi(retrofit));
  }
}
