package com.dalrolio.android.emailverification

/** The claim of a verified e-mail: under way, done (with the API's next step), or refused with the API's message. */
sealed class ClaimResult {
    object Loading : ClaimResult()
    data class Claimed(val nextStep: String?) : ClaimResult()
    data class Failed(val claimError: String?, val message: String) : ClaimResult()
}
