package com.dalrolio.android.photoviewerfactory

import android.content.Context
import android.content.Intent
import com.dalrolio.android.serializable.Photo
import com.dalrolio.android.ui.activities.photoviewer.PhotoViewer
import java.util.ArrayList

/** Opens the photos of a message in the photo viewer, on the one at [startIndex]. */
object PhotoViewerIntentFactory {
    @JvmStatic
    fun create(context: Context, messageId: String, photos: List<Photo>, startIndex: Int, source: String?): Intent =
        PhotoViewer.createPhotoViewerIntent(context, null, null, ArrayList(photos), startIndex)
}
