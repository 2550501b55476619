/*
 * Registers SpacesViewModel with Hilt's view-model maps under one lazy class key: KeyModule adds
 * that key to the key set, and BindsModule maps the same key to the injected instance, exposed as
 * a plain ViewModel.
 */
package com.renteria.app.ui.spaces;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SpacesViewModel_HiltModules {
  private SpacesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SpacesViewModel.class)
    public static boolean provide() {
      // The boolean value itself carries no meaning; the entry's key is what lists the class.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SpacesViewModel.class)
    public abstract ViewModel binds(SpacesViewModel vm);
  }
}
