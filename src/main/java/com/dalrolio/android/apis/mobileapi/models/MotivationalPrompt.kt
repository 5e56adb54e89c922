package com.dalrolio.android.apis.mobileapi.models

/**
 * A prompt that encourages a review's writer (what to mention next), by its id and text.
 */
data class MotivationalPrompt(val id: String, val text: String)
