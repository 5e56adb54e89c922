package com.dalrolio.android.featurelib.chaos.ui

/**
 * Exception to be thrown in situations where the Screen for a screenId has not been provided.
 */
internal class MissingScreenException(screenId: String) :
    Exception("No screen with screenId: $screenId")
