/*
 * Injects CaptureMessagingService from its service component. onCreate calls inject before
 * super.onCreate, so pushRegistrar is set before the service handles any token callback. The
 * component manager is created on first use through double-checked locking on a volatile field and
 * a private lock. The injected flag keeps a repeated inject call from filling the fields twice.
 */
package com.renteria.app.notifications;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * CaptureMessagingService's base class, the one Hilt's Gradle plugin would write: the service is
 * injected from its ServiceC in onCreate.
 */
public abstract class Hilt_CaptureMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CaptureMessagingService_GeneratedInjector) this.generatedComponent()).injectCaptureMessagingService(UnsafeCasts.<CaptureMessagingService>unsafeCast(this));
    }
  }
}
