package com.dalrolio.android.mediaupload.ui.photouploadsuccess

import com.dalrolio.android.events.MviEvent

/** What the upload success screen tells its presenter: the time to show the message is over. */
sealed class PhotoUploadSuccessEvent : MviEvent() {
    /** The message was shown; the screen goes back to the business. */
    object DismissTimerComplete : PhotoUploadSuccessEvent()

    /** The message was shown; the screen goes on to write a review of the business. */
    object WarTransitionTimerComplete : PhotoUploadSuccessEvent()
}
