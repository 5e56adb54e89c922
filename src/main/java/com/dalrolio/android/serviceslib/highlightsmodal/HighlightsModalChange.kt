package com.dalrolio.android.serviceslib.highlightsmodal

/**
 * States the highlights modal presenter posts.
 */
sealed class HighlightsModalChange {
    /** Show the details of the highlight [id]. */
    data class Details(val id: String) : HighlightsModalChange()

    /** Close the modal. */
    object Dismiss : HighlightsModalChange()

    /** A highlight of [type] was chosen. */
    data class HighlightSelected(val type: HighlightType) : HighlightsModalChange()
}
