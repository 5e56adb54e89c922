package com.dalrolio.android.searchscopes

import com.dalrolio.android.R
import com.dalrolio.android.util.ResourceProvider

/** What a feature's search is scoped to: the locations it offers, the user's current one first. */
class FeatureScopes private constructor(val locations: List<String>) {
    companion object {
        @JvmStatic
        fun forResourceProvider(resourceProvider: ResourceProvider) =
            FeatureScopes(listOf(resourceProvider.getString(R.string.current_location)))
    }
}
