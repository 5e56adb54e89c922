package com.dalrolio.android.mediagallery

import android.net.Uri
import com.dalrolio.android.ui.activities.gallery.ActivityChooseFromGallery
import io.reactivex.functions.Consumer

/** A video longer than 3 seconds and shorter than 12 is picked; another is refused and told. */
class VideoValidationAction(private val screen: ActivityChooseFromGallery, private val uri: Uri) : Consumer<Long> {
    override fun accept(durationMillis: Long) {
        when {
            durationMillis <= 3000 -> screen.showVideoTooShort()
            durationMillis >= 12000 -> screen.showVideoTooLong()
            else -> screen.addMediaUri(uri, true)
        }
    }
}
