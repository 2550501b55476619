/*
 * Holds providers for the CaptureDao and CaptureApi, the same two dependencies the capture worker
 * takes, and joins them with the run-time Context and WorkerParameters to build LinkUploadWorker
 * instances.
 */
package com.renteria.app.data.remote;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.renteria.app.data.local.CaptureDao;

import javax.inject.Provider;

public final class LinkUploadWorker_Factory {
  /**
   * Providers are stored instead of values, so nothing is resolved until a worker is requested.
   */
  private final Provider<CaptureDao> captureDaoProvider;

  private final Provider<CaptureApi> captureApiProvider;

  public LinkUploadWorker_Factory(Provider<CaptureDao> captureDaoProvider,
      Provider<CaptureApi> captureApiProvider) {
    this.captureDaoProvider = captureDaoProvider;
    this.captureApiProvider = captureApiProvider;
  }

  /**
   * Calls both providers at the time of the call, so each worker gets the instances they yield at
   * that moment.
   */
  public LinkUploadWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, captureDaoProvider.get(), captureApiProvider.get());
  }

  public static LinkUploadWorker_Factory create(Provider<CaptureDao> captureDaoProvider,
      Provider<CaptureApi> captureApiProvider) {
    return new LinkUploadWorker_Factory(captureDaoProvider, captureApiProvider);
  }

  /**
   * Builds the worker straight from already resolved dependencies, bypassing the providers.
   */
  public static LinkUploadWorker newInstance(Context appContext, WorkerParameters workerParams,
      CaptureDao captureDao, CaptureApi captureApi) {
    return new LinkUploadWorker(appContext, workerParams, captureDao, captureApi);
  }
}
