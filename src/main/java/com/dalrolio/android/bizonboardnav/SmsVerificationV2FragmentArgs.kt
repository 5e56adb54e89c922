package com.dalrolio.android.bizonboardnav

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The text-message step's arguments (the graph's `smsVerificationV2`, as the verification picker
 * passes them): the business, the claim, the business's phone as shown and as dialled (the number
 * the code goes to).
 */
data class SmsVerificationV2FragmentArgs(
    val businessId: String,
    val claimId: String?,
    val localizedPhone: String?,
    val phoneNumber: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SmsVerificationV2FragmentArgs(
            requireNotNull(bundle.getString("businessId")) { "businessId is required" },
            bundle.getString("claimId"),
            bundle.getString("localizedPhone"),
            bundle.getString("dialablePhone"),
        )
    }
}
