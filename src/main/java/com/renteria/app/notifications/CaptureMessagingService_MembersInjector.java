/*
 * Sets the pushRegistrar field on a CaptureMessagingService that already exists. injectMembers
 * pulls one value from the stored provider on each call and hands it to the static setter, which
 * other code can also call directly with a ready PushRegistrar.
 */
package com.renteria.app.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaptureMessagingService_MembersInjector implements MembersInjector<CaptureMessagingService> {
  private final Provider<PushRegistrar> pushRegistrarProvider;

  public CaptureMessagingService_MembersInjector(Provider<PushRegistrar> pushRegistrarProvider) {
    this.pushRegistrarProvider = pushRegistrarProvider;
  }

  public static MembersInjector<CaptureMessagingService> create(
      Provider<PushRegistrar> pushRegistrarProvider) {
    return new CaptureMessagingService_MembersInjector(pushRegistrarProvider);
  }

  @Override
  public void injectMembers(CaptureMessagingService instance) {
    injectPushRegistrar(instance, pushRegistrarProvider.get());
  }

  public static void injectPushRegistrar(CaptureMessagingService instance,
      PushRegistrar pushRegistrar) {
    // The field is written directly, so pushRegistrar cannot be private in CaptureMessagingService
    // and the instance must already be constructed.
    instance.pushRegistrar = pushRegistrar;
  }
}
