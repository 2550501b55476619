package com.renteria.app.capture

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.renteria.app.data.SpaceContext
import com.renteria.app.data.repository.CaptureRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Takes a link shared into the app (ACTION_SEND text, such as "Look at this https://..."), saves it
 * in the active Space, then finishes. Shared text without a URL is saved as it is.
 */
@AndroidEntryPoint
class ShareReceiverActivity : Hilt_ShareReceiverActivity() {
    @Inject
    lateinit var captureRepository: CaptureRepository

    @Inject
    lateinit var spaceContext: SpaceContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any action other than ACTION_SEND, or a missing EXTRA_TEXT, gives null, and the activity
        // just finishes.
        val text = intent.takeIf { it.action == Intent.ACTION_SEND }?.getStringExtra(Intent.EXTRA_TEXT)
        val url = text?.let { URL.find(it)?.value ?: it.trim() }
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        // finish() waits until the save returns, because lifecycleScope is cancelled once the
        // activity is destroyed.
        lifecycleScope.launch {
            // A null active id saves the link as Personal.
            captureRepository.saveAndUploadLink(url, spaceContext.activeSpaceId.value)
            finish()
        }
    }

    private companion object {
        val URL = Regex("""https?://\S+""")
    }
}
