package com.dalrolio.android.bizonboardargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The call step's arguments (the graph's `callVerificationV2`, as the verification picker passes
 * them): the business, the claim, the business's phone as dialled (the number called) and its
 * extension.
 */
data class VerificationArgs(
    val businessId: String,
    val claimId: String?,
    val phoneNumber: String,
    val phoneExtension: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = VerificationArgs(
            requireNotNull(bundle.getString("businessId")) { "businessId is required" },
            bundle.getString("claimId"),
            bundle.getString("dialablePhone").orEmpty(),
            bundle.getString("phoneExtension"),
        )
    }
}
