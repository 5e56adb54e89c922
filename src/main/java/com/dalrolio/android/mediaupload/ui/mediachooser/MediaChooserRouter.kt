package com.dalrolio.android.mediaupload.ui.mediachooser

import android.content.Intent
import com.dalrolio.android.mediaupload.PhotoWithCaption

/** What the media chooser is opened with: the business the photos are for, and the photos already picked. */
object MediaChooserRouter {

    class ViewModel(val businessId: String?, val previousPhotos: ArrayList<PhotoWithCaption>)

    @Suppress("UNCHECKED_CAST")
    fun parseIntent(intent: Intent): ViewModel = ViewModel(
        intent.getStringExtra("business_id"),
        intent.getSerializableExtra("previous_photos") as ArrayList<PhotoWithCaption>? ?: ArrayList()
    )
}
