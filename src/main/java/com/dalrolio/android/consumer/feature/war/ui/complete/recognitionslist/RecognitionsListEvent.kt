package com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist

import com.dalrolio.android.events.MviEvent

/** What the recognitions list tells its presenter. */
sealed class RecognitionsListEvent : MviEvent() {
    /** The recognitions are to be loaded. */
    object FetchRecognitions : RecognitionsListEvent()

    /** A failure is to be logged. */
    object LogError : RecognitionsListEvent()

    /** A recognition in the list was tapped. */
    object RecognitionsListItemClicked : RecognitionsListEvent()
}
