package com.dalrolio.android.consumer.feature.war.ui.war.warsignals

/** The signals of how a review was written: what the user did in its text besides typing. */
object WarSignalsManager {
    enum class EventType { UNDO, COPY, PASTE }

    /** The user did [type] with [text] (the text copied or pasted) while the review stood as [reviewText]. */
    data class Signal(
        val businessId: String?,
        val type: EventType,
        val text: String?,
        val reviewText: String,
        val edits: Int,
        val extra: String?,
    )
}
