package com.dalrolio.android.consumer.feature.war.ui.war.logging

/** A value of the review being written of [businessId] changed ([identifier]) from [previous] to [current]. */
data class WarStateStoreEvents10(
    val businessId: String,
    val identifier: EventIdentifier,
    val previous: String?,
    val current: String?,
) {
    enum class EventIdentifier {
        RATING_CHANGED,
        RECOMMEND_ANSWER_CHANGED,
        FIRST_CHARACTER_TYPED,
    }
}
