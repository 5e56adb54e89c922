package com.dalrolio.android.mediagallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dalrolio.android.R

/** The gallery spinner's choices of what the grid shows, by their labels. */
class MediaBucketAdapter(context: Context, buckets: List<Bucket>) :
    ArrayAdapter<MediaBucketAdapter.Bucket>(context, android.R.layout.simple_spinner_item, buckets) {

    enum class Bucket(val labelRes: Int) {
        ALL_MEDIA(R.string.all_media),
        SUGGESTED_MEDIA(R.string.suggested_media)
    }

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getDropDownView(position, convertView, parent), position)

    private fun label(view: View, position: Int) = view.apply {
        (this as TextView).setText(getItem(position)!!.labelRes)
    }
}
