package com.dalrolio.android.bizonboardverification

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The "check your e-mail" step's arguments (the graph's `checkYourEmail`): the e-mail sent, who asks
 * (the signed-in user), the device's locale and country, the claim's token when the e-mail was
 * verified already, and whether it is the business's own e-mail rather than the owner's sign-up one.
 */
data class CheckYourEmailArgs(
    val email: String,
    val userId: String?,
    val locale: String,
    val country: String,
    val claimToken: String?,
    val isWorkEmail: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CheckYourEmailArgs(
            requireNotNull(bundle.getString("email")) { "email is required" },
            bundle.getString("userId"),
            bundle.getString("locale").orEmpty(),
            bundle.getString("country").orEmpty(),
            bundle.getString("claimToken"),
            bundle.getBoolean("isWorkEmail"),
        )
    }
}
