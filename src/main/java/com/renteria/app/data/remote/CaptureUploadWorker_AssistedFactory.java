/*
 * Declares the Dagger assisted factory that builds CaptureUploadWorker from a Context and
 * WorkerParameters.
 */
package com.renteria.app.data.remote;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CaptureUploadWorker_AssistedFactory extends WorkerAssistedFactory<CaptureUploadWorker> {
}
