package com.dalrolio.android.bizonboard.claimreminders.data

import java.io.Serializable

/**
 * A claim the owner started: the business being claimed (what the claim reminders show of it) and
 * whether it is under way.
 */
data class BizClaimState(
    val isInProgress: Boolean,
    val businessId: String,
    val businessName: String,
    val businessAddress: String?,
    val businessPhone: String?,
    val businessPhotoUrl: String? = null,
) : Serializable
