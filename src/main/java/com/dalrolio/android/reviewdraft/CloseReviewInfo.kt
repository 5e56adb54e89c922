package com.dalrolio.android.reviewdraft

/**
 * The state of a review's photos as its screen is closed, and whether the draft is saved without
 * asking.
 */
data class CloseReviewInfo(
    val hasUploadingPhotos: Boolean,
    val hasUnsentPhotos: Boolean,
    val saveWithoutPrompt: Boolean
)
