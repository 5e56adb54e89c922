package com.dalrolio.android.mediagallery

import android.net.Uri
import io.reactivex.functions.Consumer

/** A media picked in another app was read: a photo is picked, a video is checked first. */
class SelectionErrorConsumer(private val listener: MediaSourceCallbacks.MediaSourceListener, private val isPhoto: Boolean) :
    Consumer<Uri> {
    override fun accept(uri: Uri) {
        if (isPhoto) listener.addMediaUri(uri, false) else listener.validateVideo(uri)
    }
}
