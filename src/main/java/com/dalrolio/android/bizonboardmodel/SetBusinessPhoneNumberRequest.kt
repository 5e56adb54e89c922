package com.dalrolio.android.bizonboardmodel

/** What the business phone step's presenter starts from: the step's arguments and the business shown. */
data class SetBusinessPhoneNumberRequest(
    val phone: String?,
    val businessName: String?,
    val businessAddress: String?,
    val businessId: String,
    val fromClaimFlowStart: Boolean,
    val isEnabled: Boolean,
    val showEmailWarning: Boolean,
    val singleClaimUserFlow: Boolean,
) {
    /** A phone stood before this step (an update, not a missing phone added). */
    val hasExistingPhone: Boolean get() = !fromClaimFlowStart
}
