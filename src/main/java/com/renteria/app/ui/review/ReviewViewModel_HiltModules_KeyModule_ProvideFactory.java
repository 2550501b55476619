/*
 * Supplies the ReviewViewModel key-set entry as a Factory of Boolean: get delegates to
 * KeyModule.provide, which returns true.
 */
package com.renteria.app.ui.review;

import dagger.internal.Factory;

public final class ReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class is initialised on first call to create, giving lazy, thread-safe creation of the
   * one shared instance.
   */
  private static final class InstanceHolder {
    private static final ReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
