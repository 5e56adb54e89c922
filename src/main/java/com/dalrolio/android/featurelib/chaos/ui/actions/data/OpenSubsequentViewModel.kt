package com.dalrolio.android.featurelib.chaos.ui.actions.data

import com.dalrolio.android.featurelib.chaos.ui.screens.ChaosScreenAppearance

/**
 * Opens the Chaos view [iri] after the current one.
 *
 * @property screenId The screen holding the view; null for the current screen.
 * @property screenAppearance How the view is shown.
 * @property forceRefreshScreen Whether the screen is fetched again rather than taken from the cache.
 * @property mobileContextOverrides Values that replace those of the mobile context sent for the view.
 */
data class OpenSubsequentViewModel(
    val iri: String,
    val screenId: String? = null,
    val screenAppearance: ChaosScreenAppearance = ChaosScreenAppearance.STANDARD,
    val forceRefreshScreen: Boolean = false,
    val mobileContextOverrides: Map<String, String>? = null,
)
