package com.dalrolio.android.serviceslib.highlightsmodal

/**
 * The kinds of business highlight the modal shows.
 */
enum class HighlightType {
    VERIFIED_LICENSE,
    YELP_GUARANTEED;

    /** The credential's name in the logged events. */
    val bunsenLogEventName: String get() = name.lowercase()
}
