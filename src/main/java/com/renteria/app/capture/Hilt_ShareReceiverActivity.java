/*
 * Connects ShareReceiverActivity to Hilt. The constructor registers a context-available listener,
 * so inject() runs before the subclass's onCreate body reads captureRepository or spaceContext.
 * The component manager is created on first use through double-checked locking on a volatile field
 * and a private lock. onCreate takes the SavedStateHandleHolder from that manager and, if it is
 * invalid, seeds it with the default creation extras; onDestroy clears it. The ViewModel factory
 * wraps the platform default with Hilt's, so @HiltViewModel classes can be created for this
 * activity.
 */
package com.renteria.app.capture;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * ShareReceiverActivity's base class, the one Hilt's Gradle plugin would write: the activity is
 * injected from its ActivityC once its context is available, and its ViewModels come from Hilt's
 * factory.
 */
public abstract class Hilt_ShareReceiverActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ShareReceiverActivity() {
    super();
    // ComponentActivity dispatches this listener inside its own onCreate, ahead of the rest of
    // this class's onCreate.
    addOnContextAvailableListener(context -> inject());
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only an application that holds a Hilt component gets a holder; otherwise it stays null and
    // onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ShareReceiverActivity_GeneratedInjector) this.generatedComponent()).injectShareReceiverActivity(UnsafeCasts.<ShareReceiverActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
