package com.dalrolio.android.verificationui

import android.os.Bundle
import androidx.navigation.NavArgs

/** The automatic verification step's arguments (the graph's `automaticVerificationV2`): the business, the claim, its way of verification, the owner's e-mail the claim link carried. */
data class ClaimViewModel(
    val businessId: String,
    val businessName: String?,
    val claimId: String?,
    val verificationType: String?,
    val encryptedEmail: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ClaimViewModel(
            requireNotNull(bundle.getString("businessId")) { "businessId is required" },
            bundle.getString("businessName"),
            bundle.getString("claimId"),
            bundle.getString("verificationType"),
            bundle.getString("encryptedEmail"),
        )
    }
}
