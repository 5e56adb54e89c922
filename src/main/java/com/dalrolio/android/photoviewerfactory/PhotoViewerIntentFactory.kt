package com.dalrolio.android.photoviewerfactory

import android.content.Context
import android.content.Intent
import com.dalrolio.android.model.network.Photo
import java.util.ArrayList

/** Opens the photos of a message in the photo viewer, on the one at [startIndex]. */
object PhotoViewerIntentFactory {
    private const val PHOTO_VIEWER = "com.dalrolio.android.ui.activities.photoviewer.PhotoViewer"

    @JvmStatic
    fun create(context: Context, messageId: String, photos: List<Photo>, startIndex: Int, source: String?): Intent =
        Intent().setClassName(context, PHOTO_VIEWER)
            .putExtra("message_id", messageId)
            .putParcelableArrayListExtra("photos", ArrayList(photos))
            .putExtra("start_index", startIndex)
            .putExtra("source", source)
}
