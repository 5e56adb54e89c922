package com.dalrolio.android.serviceslib.highlightsmodal

/**
 * View events of the highlights modal.
 */
sealed class HighlightsModalEvent {
    /** The CTA of the highlight [id] of [type] was tapped. */
    data class HighlightCtaClicked(val type: HighlightType, val id: String) : HighlightsModalEvent()
}
