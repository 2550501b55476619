/*
 * Implements the CaptureUploadWorker assisted factory by forwarding each create call, with the
 * Context and WorkerParameters supplied at run time, to a CaptureUploadWorker_Factory that adds
 * the injected dependencies.
 */
package com.renteria.app.data.remote;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CaptureUploadWorker_AssistedFactory_Impl implements CaptureUploadWorker_AssistedFactory {
  private final CaptureUploadWorker_Factory delegateFactory;

  CaptureUploadWorker_AssistedFactory_Impl(CaptureUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Builds a new worker on every call, and the delegate asks its providers for dependencies each
   * time.
   */
  @Override
  public CaptureUploadWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  /**
   * Both static methods wrap a single new instance in InstanceFactory, so every get on the
   * returned provider yields that same object; they differ only in the provider type returned.
   */
  public static Provider<CaptureUploadWorker_AssistedFactory> create(
      CaptureUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CaptureUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CaptureUploadWorker_AssistedFactory> createFactoryProvider(
      CaptureUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CaptureUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
