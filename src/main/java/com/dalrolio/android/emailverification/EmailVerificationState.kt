package com.dalrolio.android.emailverification

/**
 * Where an owner's e-mail verification stands: under way; sent, with the claim's token; refused by
 * the API (the claim blocked for good, failed, or the e-mail to be changed) or not reaching it, each
 * with the API's error code and message.
 */
sealed class EmailVerificationState {
    object Loading : EmailVerificationState()
    data class Success(val claimToken: String) : EmailVerificationState()
    data class ClaimBlocked(val claimError: String?, val originalErrorMessage: String) : EmailVerificationState()
    data class ClaimFailed(val claimError: String?, val originalErrorMessage: String) : EmailVerificationState()
    data class RequestFailed(val claimError: String?, val originalErrorMessage: String) : EmailVerificationState()
    data class EmailChangeRequired(val claimError: String?) : EmailVerificationState()
}
