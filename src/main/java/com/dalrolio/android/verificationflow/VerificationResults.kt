package com.dalrolio.android.verificationflow

/** How asking the API to text a code went ([reason] is the API's error code, [message] its text). */
sealed class RequestCodeResult {
    /** The code is on its way; [verificationId] is the verification's session. */
    data class CodeSent(val verificationId: String) : RequestCodeResult()
    /** The number takes no texts: the flow leaves this way to verify. */
    object Unavailable : RequestCodeResult()
    /** The owner is verified for the business already. */
    data class AlreadyVerified(val reason: String?) : RequestCodeResult()
    data class Rejected(val reason: String?, val message: String?) : RequestCodeResult()
    data class Failure(val reason: String?, val message: String?) : RequestCodeResult()
}

/** How checking the code keyed in went. */
sealed class SubmitCodeResult {
    object Success : SubmitCodeResult()
    /** The code is right and the claim waits for the approval of the phone number's change. */
    object AlreadyClaimed : SubmitCodeResult()
    data class InvalidCode(val reason: String?, val message: String?) : SubmitCodeResult()
    data class Rejected(val reason: String?, val message: String) : SubmitCodeResult()
    data class Failure(val reason: String?, val message: String?) : SubmitCodeResult()
}
