package com.dalrolio.android.am

import android.os.Bundle
import androidx.navigation.NavArgs

/** The look-up step's arguments in the claim flow's graph: the name and ZIP code to start with. */
data class LookUpBusinessFragmentArgs(val businessName: String = "", val zipCode: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LookUpBusinessFragmentArgs {
            bundle.classLoader = LookUpBusinessFragmentArgs::class.java.classLoader
            return LookUpBusinessFragmentArgs(bundle.getString("businessName") ?: "", bundle.getString("zipCode") ?: "")
        }
    }
}
