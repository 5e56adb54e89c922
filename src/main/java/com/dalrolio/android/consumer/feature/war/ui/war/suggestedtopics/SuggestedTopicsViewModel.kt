package com.dalrolio.android.consumer.feature.war.ui.war.suggestedtopics

/** The topics suggested while a review is written. */
class SuggestedTopicsViewModel {
    /** Not asked for yet, shown, or turned off after a failure. */
    enum class State { UNINITIALIZED, ACTIVE, INACTIVE }
}
