package com.dalrolio.android.newbusinessui

import android.os.Bundle
import androidx.navigation.NavArgs

/** The new-business form's arguments in the claim flow's graph: what is known of the business already. */
data class AddBusinessNavArgs(
    val businessName: String? = null,
    val businessPhone: String? = null,
    val webAddress: String? = null,
    val categories: String? = null,
    val streetAddress: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val state: String? = null,
    val searchQuery: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddBusinessNavArgs {
            bundle.classLoader = AddBusinessNavArgs::class.java.classLoader
            return AddBusinessNavArgs(
                bundle.getString("businessName"),
                bundle.getString("businessPhone"),
                bundle.getString("webAddress"),
                bundle.getString("categories"),
                bundle.getString("streetAddress"),
                bundle.getString("zipCode"),
                bundle.getString("city"),
                bundle.getString("state"),
                bundle.getString("searchQuery") ?: "",
            )
        }
    }
}
