package com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist

import com.dalrolio.android.states.MviState

/** What the recognitions list shows. */
sealed class RecognitionsListState : MviState() {
    object ShowLoadingSpinner : RecognitionsListState()

    object HideLoadingSpinner : RecognitionsListState()

    /** The reviews behind a recognition are to be opened. */
    object OpenReviewList : RecognitionsListState()
}
