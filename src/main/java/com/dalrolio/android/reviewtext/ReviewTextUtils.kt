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

    /** The length from which a review counts as detailed (fewer characters for ideographic text). */
    @JvmStatic
    fun intensityCharThreshold(text: String): Int = if (isIdeographic(text)) 120 else 200

    /** How far the text is on its way to [intensityCharThreshold], from 0 to 1. */
    @JvmStatic
    fun counterProgress(text: String): Float = minOf(1f, measureLength(text).toFloat() / intensityCharThreshold(text))

    /** The character counter counts letters, not ideographs. */
    @JvmStatic
    fun supportsCharCounter(text: String): Boolean = !isIdeographic(text)

    /** The names of businesses the text mentions: the app holds no list of them, so none. */
    @JvmStatic
    fun findMatches(text: String): List<String> = emptyList()

    private fun isIdeographic(text: String) = text.isNotEmpty() && Character.isIdeographic(text[0].code)
}
