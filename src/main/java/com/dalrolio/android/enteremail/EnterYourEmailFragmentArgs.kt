package com.dalrolio.android.enteremail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The "enter your e-mail" step's arguments (the graph's `enterYourEmail`): the business, its e-mail domain, where the claim came from. */
data class EnterYourEmailFragmentArgs(
    val businessId: String,
    val emailDomain: String,
    val source: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = EnterYourEmailFragmentArgs(
            requireNotNull(bundle.getString("businessId")) { "businessId is required" },
            requireNotNull(bundle.getString("emailDomain")) { "emailDomain is required" },
            bundle.getString("source"),
        )
    }
}
