package com.dalrolio.android.mediaflagmodels

/** The reasons a business photo or video can be reported for, as the repository delivers them. */
sealed class BusinessMediaFlagReasonsResult {
    /** The reasons are being asked for. */
    object Loading : BusinessMediaFlagReasonsResult()

    data class Success(val reasons: List<BusinessMediaFlagReason>) : BusinessMediaFlagReasonsResult()
}

/** One reason to report a business's media: the [code] the report sends and the [description] shown. */
data class BusinessMediaFlagReason(val code: String, val description: String)
