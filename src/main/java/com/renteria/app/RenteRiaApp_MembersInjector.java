/*
 * Sets RenteRiaApp's workerFactory field: create wraps a HiltWorkerFactory provider, and each
 * injectMembers call asks it for an instance and passes that to injectWorkerFactory.
 */
package com.renteria.app;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RenteRiaApp_MembersInjector implements MembersInjector<RenteRiaApp> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public RenteRiaApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<RenteRiaApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new RenteRiaApp_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(RenteRiaApp instance) {
    // The provider is read only here, so nothing is resolved when this injector is constructed.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  // Static so code already holding a factory can set it without a provider.
  public static void injectWorkerFactory(RenteRiaApp instance, HiltWorkerFactory workerFactory) {
    // Assigns the field directly, so workerFactory in RenteRiaApp must not be private.
    instance.workerFactory = workerFactory;
  }
}
