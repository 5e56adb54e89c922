package com.dalrolio.android.ui.activities.gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dalrolio.android.mediaupload.R

/** The buckets (folders) of the device's media a gallery can be narrowed to, by name. */
class MediaBucketAdapter(context: Context, buckets: MutableList<MediaBucketAdapter.MediaBucket>) :
    ArrayAdapter<MediaBucketAdapter.MediaBucket>(context, android.R.layout.simple_spinner_item, buckets) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    /** Adds the buckets after the ones listed. */
    fun addBuckets(buckets: Collection<MediaBucket>) = addAll(buckets)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getDropDownView(position, convertView, parent), position)

    private fun label(view: View, position: Int): View = view.apply {
        val bucket = getItem(position)
        (this as TextView).text = bucket?.name ?: bucket?.labelRes?.let { context.getString(it) }
    }

    /**
     * A bucket of the device's media by its id and name; [ALL] stands for all the media, [OTHER]
     * for media picked in another app.
     */
    class MediaBucket private constructor(val id: String?, val name: String?, val labelRes: Int?) {
        companion object {
            @JvmField
            val ALL = MediaBucket(null, null, R.string.all_photos)

            @JvmField
            val OTHER = MediaBucket(null, null, R.string.other_apps)

            @JvmStatic
            fun create(id: String?, name: String?) = MediaBucket(id, name, null)
        }
    }
}
