/*
 * Fills the userIdProvider and pushRegistrar fields of a MainActivity that already exists.
 * injectMembers fetches one value from each stored provider and passes it to the matching static
 * setter, UserIdProvider first, then PushRegistrar. The setters can also be called on their own
 * with ready values.
 */
package com.renteria.app.ui;

import com.renteria.app.data.UserIdProvider;
import com.renteria.app.notifications.PushRegistrar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<PushRegistrar> pushRegistrarProvider;

  public MainActivity_MembersInjector(Provider<UserIdProvider> userIdProvider,
      Provider<PushRegistrar> pushRegistrarProvider) {
    this.userIdProvider = userIdProvider;
    this.pushRegistrarProvider = pushRegistrarProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<UserIdProvider> userIdProvider,
      Provider<PushRegistrar> pushRegistrarProvider) {
    return new MainActivity_MembersInjector(userIdProvider, pushRegistrarProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call asks the providers again, so whether two activities share an object depends on how
    // those providers are scoped, not on this class.
    injectUserIdProvider(instance, userIdProvider.get());
    injectPushRegistrar(instance, pushRegistrarProvider.get());
  }

  public static void injectUserIdProvider(MainActivity instance, UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  /**
   * Like the other setter, this writes the field directly, so both fields must be reachable from
   * this package and not private in MainActivity.
   */
  public static void injectPushRegistrar(MainActivity instance, PushRegistrar pushRegistrar) {
    instance.pushRegistrar = pushRegistrar;
  }
}
