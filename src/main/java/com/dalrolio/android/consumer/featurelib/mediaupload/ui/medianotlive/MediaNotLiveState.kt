package com.dalrolio.android.consumer.featurelib.mediaupload.ui.medianotlive

import com.dalrolio.android.states.MviState

/** What the media-not-live screen does. */
sealed class MediaNotLiveState : MviState() {
    /** Sends the confirmation e-mail again. */
    object ResendEmail : MediaNotLiveState()
}
