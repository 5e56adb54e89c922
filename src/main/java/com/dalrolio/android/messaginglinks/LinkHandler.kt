package com.dalrolio.android.messaginglinks

import android.content.Intent

/** Opens the links of a conversation. */
interface LinkHandler {
    /** The intent that opens [url]. */
    fun createIntent(url: String): Intent
}
