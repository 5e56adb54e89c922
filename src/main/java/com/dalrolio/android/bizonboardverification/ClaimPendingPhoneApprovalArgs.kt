package com.dalrolio.android.bizonboardverification

import android.os.Bundle
import androidx.navigation.NavArgs

/** The pending approval step's arguments (the graph's `claimPendingPhoneApproval`): the business whose claim waits. */
data class ClaimPendingPhoneApprovalArgs(val businessId: String, val phoneNumber: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ClaimPendingPhoneApprovalArgs(
            requireNotNull(bundle.getString("businessId")) { "businessId is required" },
            bundle.getString("phoneNumber"),
        )
    }
}
