package com.dalrolio.android.smsverification

import com.dalrolio.android.util.YelpLog

/** Notes the API's refusals of the text-message verification of [businessId] in the app's log. */
class SmsVerificationRouter(private val businessId: String) {
    fun onRequestCodeResponse(reason: String?) = note("code request", reason)

    fun onSubmitCodeResponse(reason: String?) = note("code check", reason)

    private fun note(step: String, reason: String?) {
        if (reason != null) YelpLog.w(TAG, "$step for $businessId: $reason")
    }

    private companion object {
        const val TAG = "SmsVerification"
    }
}
