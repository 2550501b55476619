/*
 * Holds providers for the CaptureDao and the CaptureApi and combines their results with the
 * Context and WorkerParameters given at run time to construct CaptureUploadWorker instances.
 */
package com.renteria.app.data.remote;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.renteria.app.data.local.CaptureDao;

import javax.inject.Provider;

public final class CaptureUploadWorker_Factory {
  /**
   * Provider fields are kept rather than resolved values, so dependencies are looked up only when
   * a worker is built.
   */
  private final Provider<CaptureDao> captureDaoProvider;

  private final Provider<CaptureApi> captureApiProvider;

  public CaptureUploadWorker_Factory(Provider<CaptureDao> captureDaoProvider,
      Provider<CaptureApi> captureApiProvider) {
    this.captureDaoProvider = captureDaoProvider;
    this.captureApiProvider = captureApiProvider;
  }

  /**
   * Resolves both providers at the moment of the call, so each worker receives whatever instances
   * those providers yield then.
   */
  public CaptureUploadWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, captureDaoProvider.get(), captureApiProvider.get());
  }

  public static CaptureUploadWorker_Factory create(Provider<CaptureDao> captureDaoProvider,
      Provider<CaptureApi> captureApiProvider) {
    return new CaptureUploadWorker_Factory(captureDaoProvider, captureApiProvider);
  }

  /**
   * Constructs the worker directly from dependencies already in hand, without touching the
   * providers.
   */
  public static CaptureUploadWorker newInstance(Context appContext, WorkerParameters workerParams,
      CaptureDao captureDao, CaptureApi captureApi) {
    return new CaptureUploadWorker(appContext, workerParams, captureDao, captureApi);
  }
}
