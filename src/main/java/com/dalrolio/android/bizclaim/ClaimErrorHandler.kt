package com.dalrolio.android.bizclaim

import com.dalrolio.android.util.YelpLog

/** Reports a claim's error (the API's code) for the owner's [email] to the app's error log. */
class ClaimErrorHandler(private val email: String) {
    fun handle(claimError: String?) = YelpLog.remoteError(this, "claim of the e-mail $email refused: ${claimError ?: "no answer"}")
}
