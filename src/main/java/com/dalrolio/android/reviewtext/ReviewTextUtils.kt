package com.dalrolio.android.reviewtext

import com.dalrolio.android.experiments.bunsen.SdciLaunchMode

/**
 * The rules of a review's text: its length as counted (the text without its surrounding blanks)
 * and the least a review may have.
 */
object ReviewTextUtils {
    /** The fewest characters a review may be posted with. */
    const val MINIMUM_LENGTH = 85

    @JvmStatic
    fun measureLength(text: String): Int = text.trim().length

    @JvmStatic
    fun meetsMinimumLength(text: String): Boolean = measureLength(text) >= MINIMUM_LENGTH

    /** Whether the questions about the business come before the review. */
    @JvmStatic
    fun isSdciEnabled(mode: SdciLaunchMode): Boolean = mode != SdciLaunchMode.disabled
}
