/*
 * Registers the CaptureUploadWorker assisted factory in a Dagger map of worker factories, keyed by
 * the worker's fully qualified class name.
 */
package com.renteria.app.data.remote;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CaptureUploadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.renteria.app.data.remote.CaptureUploadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(CaptureUploadWorker_AssistedFactory factory);
}
