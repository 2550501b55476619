/*
 * Produces the CaptureDao by taking a CaptureDatabase from its provider and passing it to
 * DatabaseModule.INSTANCE.provideCaptureDao.
 */
package com.renteria.app.di;

import com.renteria.app.data.local.CaptureDao;
import com.renteria.app.data.local.CaptureDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCaptureDaoFactory implements Factory<CaptureDao> {
  private final Provider<CaptureDatabase> databaseProvider;

  /**
   * The database is held as a provider, so it is obtained only when a DAO is requested.
   */
  public DatabaseModule_ProvideCaptureDaoFactory(Provider<CaptureDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CaptureDao get() {
    return provideCaptureDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideCaptureDaoFactory create(
      Provider<CaptureDatabase> databaseProvider) {
    return new DatabaseModule_ProvideCaptureDaoFactory(databaseProvider);
  }

  /**
   * Wraps the module result in checkNotNullFromProvides, which throws if the module method returns
   * null, so a null DAO never reaches consumers.
   */
  public static CaptureDao provideCaptureDao(CaptureDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCaptureDao(database));
  }
}
