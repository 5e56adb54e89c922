package com.dalrolio.android.featurelib.chaos.ui.screens

/**
 * The appearance affects how the ChaosScreen will be shown to users
 */
enum class ChaosScreenAppearance(
    public final val rawValue: String
) {
    /**
     * rawValue strings use underscores, so FULL_SCREEN_MODAL maps to "full_screen_modal".
     */
    STANDARD("standard"),
    MAIN("main"),
    MODAL("modal"),
    FULL_SCREEN_MODAL("full_screen_modal");

    public companion object
}
