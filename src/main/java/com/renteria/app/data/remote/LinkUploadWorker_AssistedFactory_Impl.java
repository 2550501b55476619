/*
 * Implements the LinkUploadWorker assisted factory by handing each create call, with the run-time
 * Context and WorkerParameters, to a LinkUploadWorker_Factory that supplies the injected
 * dependencies.
 */
package com.renteria.app.data.remote;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LinkUploadWorker_AssistedFactory_Impl implements LinkUploadWorker_AssistedFactory {
  private final LinkUploadWorker_Factory delegateFactory;

  LinkUploadWorker_AssistedFactory_Impl(LinkUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Produces a new worker per call, and the delegate resolves its providers each time.
   */
  @Override
  public LinkUploadWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  /**
   * Each static method wraps one new instance in InstanceFactory, so the provider always returns
   * that same object; only the declared provider type differs.
   */
  public static Provider<LinkUploadWorker_AssistedFactory> create(
      LinkUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LinkUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LinkUploadWorker_AssistedFactory> createFactoryProvider(
      LinkUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LinkUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
