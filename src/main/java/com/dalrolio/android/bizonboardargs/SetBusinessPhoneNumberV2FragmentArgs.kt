package com.dalrolio.android.bizonboardargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The business phone step's arguments (the graph's `setBusinessPhoneNumberV2`, as the verification
 * picker passes them): the business, the phone shown, whether the phone or its extension was refused,
 * whether an existing phone is updated and whether the number itself may be edited.
 */
data class SetBusinessPhoneNumberV2FragmentArgs(
    val businessId: String,
    val localizedPhone: String?,
    val isInvalidPhoneNumber: Boolean,
    val isInvalidPhoneExtension: Boolean,
    val isUpdate: Boolean,
    val enablePhoneNumberForm: Boolean,
    val isEditPhone: Boolean,
    val showEmailWarning: Boolean,
) : NavArgs {
    /** Opened from the claim's start (adding a missing phone), not to update the business's phone. */
    val fromClaimFlowStart: Boolean get() = !isUpdate
    /** Only the extension of the one phone is asked for. */
    val singleClaimUserFlow: Boolean get() = !enablePhoneNumberForm

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SetBusinessPhoneNumberV2FragmentArgs(
            requireNotNull(bundle.getString("businessId")) { "businessId is required" },
            bundle.getString("localizedPhone"),
            bundle.getBoolean("isInvalidPhoneNumber"),
            bundle.getBoolean("isInvalidPhoneExtension"),
            bundle.getBoolean("isUpdate"),
            bundle.getBoolean("isPhoneNumberEditable", true),
            bundle.getBoolean("isEditPhone"),
            bundle.getBoolean("showEmailWarning"),
        )
    }
}
