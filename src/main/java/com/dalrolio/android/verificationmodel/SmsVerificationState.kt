package com.dalrolio.android.verificationmodel

/**
 * What the API answers for a claim e-mail's link: the e-mail verified the claim (with or without an
 * error to report), the business's phone must still verify it by text message, the link belongs to
 * another account, or the API refused it (its error and message) or couldn't be reached.
 */
sealed class SmsVerificationState {
    data class Verified(val businessId: String) : SmsVerificationState()
    data class VerifiedWithError(val businessId: String, val error: String?) : SmsVerificationState()
    data class SmsVerificationRequired(val businessId: String, val localizedPhone: String?, val extension: String?) :
        SmsVerificationState()
    data class WrongAccount(val businessId: String, val message: String) : SmsVerificationState()
    data class Failure(val error: String?, val message: String) : SmsVerificationState()
    data class GenericFailure(val message: String) : SmsVerificationState()
}
