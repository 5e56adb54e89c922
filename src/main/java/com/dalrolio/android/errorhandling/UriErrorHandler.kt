package com.dalrolio.android.errorhandling

import android.net.Uri
import com.dalrolio.android.mediagallery.ChooseFromGalleryView
import com.dalrolio.android.util.YelpLog
import io.reactivex.functions.Consumer

/** A media of the gallery ([uri]) could not be read for the check [requestCode]: told as a format it can't take. */
class UriErrorHandler(private val view: ChooseFromGalleryView, private val uri: Uri, private val requestCode: Int) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        YelpLog.e(this, "Check $requestCode failed for $uri", error)
        view.showVideoFormatUnsupported()
    }
}
