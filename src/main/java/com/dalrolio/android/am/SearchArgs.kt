package com.dalrolio.android.am

import android.os.Bundle
import androidx.navigation.NavArgs

/** The search results step's arguments in the claim flow's graph: the name and ZIP code searched. */
data class SearchArgs(val businessName: String, val zipCode: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchArgs {
            bundle.classLoader = SearchArgs::class.java.classLoader
            val businessName = requireNotNull(bundle.getString("businessName")) { "Required argument \"businessName\" is missing" }
            val zipCode = requireNotNull(bundle.getString("zipCode")) { "Required argument \"zipCode\" is missing" }
            return SearchArgs(businessName, zipCode)
        }
    }
}
