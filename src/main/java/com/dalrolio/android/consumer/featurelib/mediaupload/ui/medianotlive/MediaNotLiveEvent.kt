package com.dalrolio.android.consumer.featurelib.mediaupload.ui.medianotlive

import com.dalrolio.android.events.MviEvent

/** What the media-not-live screen tells its presenter. */
sealed class MediaNotLiveEvent : MviEvent() {
    /** The user asked for the confirmation e-mail again. */
    object ResendEmailClicked : MediaNotLiveEvent()
}
