package com.dalrolio.android.mediagallery

import com.dalrolio.android.util.YelpLog
import io.reactivex.functions.Consumer

/** A media picked in another app could not be read: told as a format the gallery can't take. */
class ErrorConsumer(private val view: ChooseFromGalleryView) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        YelpLog.e(this, "The picked media can't be read", error)
        view.showVideoFormatUnsupported()
    }
}
