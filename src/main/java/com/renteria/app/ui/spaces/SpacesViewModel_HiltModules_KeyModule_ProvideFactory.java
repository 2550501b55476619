/*
 * Supplies KeyModule's boolean key-set entry to Dagger as a factory that delegates to
 * KeyModule.provide.
 */
package com.renteria.app.ui.spaces;

import dagger.internal.Factory;

public final class SpacesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpacesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class defers creating the one shared factory until create is first called; class
    // initialization runs only once, so every caller gets the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpacesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SpacesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpacesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
