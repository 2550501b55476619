/*
 * Produces the CaptureDatabase by taking a Context from its provider and passing it to
 * DatabaseModule.INSTANCE.provideCaptureDatabase.
 */
package com.renteria.app.di;

import android.content.Context;

import com.renteria.app.data.local.CaptureDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCaptureDatabaseFactory implements Factory<CaptureDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideCaptureDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CaptureDatabase get() {
    return provideCaptureDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideCaptureDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideCaptureDatabaseFactory(contextProvider);
  }

  /**
   * Passes the module result through checkNotNullFromProvides, which throws if the module returns
   * null instead of handing a null database onward.
   */
  public static CaptureDatabase provideCaptureDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCaptureDatabase(context));
  }
}
