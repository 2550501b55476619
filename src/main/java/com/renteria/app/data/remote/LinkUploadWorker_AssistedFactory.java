/*
 * Declares the Dagger assisted factory that builds LinkUploadWorker from Context and
 * WorkerParameters.
 */
package com.renteria.app.data.remote;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface LinkUploadWorker_AssistedFactory extends WorkerAssistedFactory<LinkUploadWorker> {
}
