package com.dalrolio.android.verification.model

/** How the call verifying a claim stands ([error] is the API's error code, [message] its text). */
sealed class VerificationStatus {
    /** The call is under way: the code wasn't keyed in yet. */
    object Waiting : VerificationStatus()
    /** The code keyed in was right: the claim is verified. */
    object Verified : VerificationStatus()
    /** The code was right; the claim waits for the approval of the phone number's change. */
    object InProgress : VerificationStatus()
    /** The call's session ran out. */
    data class Expired(val error: String?, val message: String?) : VerificationStatus()
    data class Failed(val error: String?, val message: String?) : VerificationStatus()
}
