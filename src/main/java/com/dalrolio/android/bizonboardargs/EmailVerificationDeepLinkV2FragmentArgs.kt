package com.dalrolio.android.bizonboardargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dalrolio.android.apis.bizapp.models.UtmParameters

/**
 * The arguments of the step a claim e-mail's link opens (the graph's `emailVerificationDeepLinkV2`):
 * the link's verification token, the business when the link names it, the page and campaign the
 * link came from, and the claim's UTM parameters.
 */
data class EmailVerificationDeepLinkV2FragmentArgs(
    val verificationToken: String,
    val businessId: String?,
    val conversionPage: String?,
    val campaign: String?,
    val utmParameters: UtmParameters,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = EmailVerificationDeepLinkV2FragmentArgs(
            requireNotNull(bundle.getString("verificationToken")) { "verificationToken is required" },
            bundle.getString("businessId"),
            bundle.getString("conversionPage"),
            bundle.getString("campaign"),
            bundle.getSerializable("utmParameters") as? UtmParameters ?: UtmParameters(),
        )
    }
}
