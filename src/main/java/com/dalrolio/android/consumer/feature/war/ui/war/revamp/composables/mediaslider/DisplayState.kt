package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.mediaslider

/**
 * Represents all possible display states for media or suggestions in the slider.
 */
internal enum class DisplayState {
    /** Nothing to show. */
    EMPTY,

    /** Show the photo suggestion module. */
    PHOTO_SUGGESTIONS,

    /** Show actual media items. */
    MEDIA,
}
