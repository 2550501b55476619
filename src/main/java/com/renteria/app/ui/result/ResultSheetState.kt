/*
 * One of four exclusive result sheet states: a processing stage, a capture result, a
 * low-confidence result plus fallback prompt, or an error message.
 */
package com.renteria.app.ui.result

import com.renteria.app.data.remote.CaptureResult

sealed interface ResultSheetState {
    data class Processing(val stage: String) : ResultSheetState
    data class Success(val result: CaptureResult) : ResultSheetState
    data class LowConfidence(val result: CaptureResult, val fallbackPrompt: String) : ResultSheetState
    data class Error(val message: String) : ResultSheetState
}
