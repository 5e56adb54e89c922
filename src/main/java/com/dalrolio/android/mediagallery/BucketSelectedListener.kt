package com.dalrolio.android.mediagallery

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView

/** The spinner's choice: the grid shows all the media, or the suggestions alone. */
class BucketSelectedListener(private val activity: Activity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val grid = activity.findViewById<RecyclerView>(android.R.id.list).adapter as? MediaUploadGalleryAdapter
        grid?.suggestionsOnly = parent.getItemAtPosition(position) == MediaBucketAdapter.Bucket.SUGGESTED_MEDIA
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
