/*
 * Gives RenteRiaApp its singleton component and field injection. The component manager holds a
 * supplier that builds SingletonC with this application as its context module, and
 * generatedComponent reads through that manager. onCreate injects before calling super, so
 * RenteRiaApp's fields, such as its worker factory, are set before any code that runs after
 * super.onCreate.
 */
package com.renteria.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * RenteRiaApp's base class, the one Hilt's Gradle plugin would write: it builds the singleton
 * component on first use and injects the app's fields in onCreate.
 */
public abstract class Hilt_RenteRiaApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerRenteRiaApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RenteRiaApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes injection run once per instance, so a repeated call, for example from a
    // subclass, cannot fill the fields twice.
    if (!injected) {
      injected = true;
      ((RenteRiaApp_GeneratedInjector) generatedComponent()).injectRenteRiaApp(UnsafeCasts.<RenteRiaApp>unsafeCast(this));
    }
  }
}
