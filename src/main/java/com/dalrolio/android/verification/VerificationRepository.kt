package com.dalrolio.android.verification

import com.dalrolio.android.util.YelpLog

/** Notes the API's refusals of the call verifying the claim of [businessId] in the app's log. */
class VerificationRepository(private val businessId: String) {
    fun logCallFailure(error: String?) = note("call", error)

    fun logStatusFailure(error: String?) = note("call status", error)

    private fun note(step: String, error: String?) {
        YelpLog.w(TAG, "$step for $businessId failed: ${error ?: "no reason given"}")
    }

    private companion object {
        const val TAG = "CallVerification"
    }
}
