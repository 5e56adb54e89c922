package com.dalrolio.android.verificationui

import android.os.Bundle
import androidx.navigation.NavArgs

/** The verification picker's arguments (the graph's `verificationPicker`). */
data class VerificationPickerArgs(
    val businessId: String,
    val businessName: String,
    val businessAddress: String?,
    val businessPhone: String?,
    val entryPoint: String?,
    val claimId: String?,
    val claimSource: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = VerificationPickerArgs(
            requireNotNull(bundle.getString("businessId")) { "businessId is required" },
            bundle.getString("businessName") ?: "",
            bundle.getString("businessAddress"),
            bundle.getString("businessPhone"),
            bundle.getString("entryPoint"),
            bundle.getString("claimId"),
            bundle.getString("claimSource"),
        )
    }
}
