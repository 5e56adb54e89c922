package com.dalrolio.android.featurelib.chaos.ui

/**
 * Exception thrown when a particular Chaos screen fails to load for any reason.
 */
internal class ScreenLoadingException(
    screenName: String,
    error: Throwable?
) : Exception("Failed to load screen with screenName: $screenName", error)
