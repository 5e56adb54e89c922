package com.dalrolio.android.featurelib.chaos.ui.components

/**
 * Defines the size variants available for error illustration components.
 */
public enum class ErrorIllustrationSize {

    /**
     * Listed smallest first, so anything that compares ordinals sees SMALL before LARGE.
     */
    SMALL,

    LARGE
}
