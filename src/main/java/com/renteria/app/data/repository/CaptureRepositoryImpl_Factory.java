/*
 * Supplies CaptureRepositoryImpl instances by resolving four providers, for Context, CaptureDao,
 * CaptureApi and UserIdProvider, and passing the results to the constructor in that order. create
 * builds the factory from those providers, get produces an instance through the providers, and
 * newInstance constructs one from values already in hand.
 */
package com.renteria.app.data.repository;

import android.content.Context;

import com.renteria.app.data.UserIdProvider;
import com.renteria.app.data.local.CaptureDao;
import com.renteria.app.data.remote.CaptureApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaptureRepositoryImpl_Factory implements Factory<CaptureRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CaptureDao> captureDaoProvider;

  private final Provider<CaptureApi> captureApiProvider;

  /**
   * This field is a Provider of UserIdProvider; its get yields the UserIdProvider object handed to
   * the repository, not a user id itself.
   */
  private final Provider<UserIdProvider> userIdProvider;

  public CaptureRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<CaptureDao> captureDaoProvider, Provider<CaptureApi> captureApiProvider,
      Provider<UserIdProvider> userIdProvider) {
    this.contextProvider = contextProvider;
    this.captureDaoProvider = captureDaoProvider;
    this.captureApiProvider = captureApiProvider;
    this.userIdProvider = userIdProvider;
  }

  /**
   * Calls each of the four providers once per invocation; whether repeated calls share instances
   * depends on how those providers are scoped.
   */
  @Override
  public CaptureRepositoryImpl get() {
    return newInstance(contextProvider.get(), captureDaoProvider.get(), captureApiProvider.get(), userIdProvider.get());
  }

  public static CaptureRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<CaptureDao> captureDaoProvider, Provider<CaptureApi> captureApiProvider,
      Provider<UserIdProvider> userIdProvider) {
    return new CaptureRepositoryImpl_Factory(contextProvider, captureDaoProvider, captureApiProvider, userIdProvider);
  }

  /**
   * Argument order must match the CaptureRepositoryImpl constructor, since the values are passed
   * positionally.
   */
  public static CaptureRepositoryImpl newInstance(Context context, CaptureDao captureDao,
      CaptureApi captureApi, UserIdProvider userIdProvider) {
    return new CaptureRepositoryImpl(context, captureDao, captureApi, userIdProvider);
  }
}
