package com.dalrolio.android.emailverification

import com.dalrolio.android.util.YelpLog

/** Reports what a claim e-mail's link came to, to the app's log: a verified business, the API's error, a link of another account. */
class VerificationInteractor {
    fun onVerified(businessId: String) = YelpLog.remoteBreadcrumb("claim verified by e-mail: $businessId")

    fun onFailure(error: String?) = YelpLog.remoteError(this, "claim e-mail link refused: ${error ?: "no answer"}")

    fun onWrongAccount(businessId: String) = YelpLog.remoteBreadcrumb("claim e-mail link of another account: $businessId")
}
