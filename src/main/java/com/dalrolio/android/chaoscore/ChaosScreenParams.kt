package com.dalrolio.android.chaoscore

import com.dalrolio.android.featurelib.chaos.ui.screens.ChaosScreenAppearance

/**
 * What a Chaos screen shows: the screen, the view of it ([viewId], else the screen's default view),
 * the context sent with the request and how the screen appears.
 */
data class ChaosScreenParams(
    val screenId: String,
    val viewId: String? = null,
    val contextId: String? = null,
    val screenAppearance: ChaosScreenAppearance = ChaosScreenAppearance.STANDARD,
    val screenConfig: ScreenConfig = ScreenConfig(),
    val mobileContextOverrides: Map<String, String>? = null,
    val contextArguments: Map<String, String>? = null,
) {
    /** The screen's settings on the app's side. */
    data class ScreenConfig(
        val showGlobalModals: Boolean = false,
        val scrollToComponentId: String? = null,
        val showComponentDebugInfo: Boolean = false,
        val screenStyle: String? = null,
        val componentImpression: String? = null,
        val screenImpression: String? = null,
    )
}
