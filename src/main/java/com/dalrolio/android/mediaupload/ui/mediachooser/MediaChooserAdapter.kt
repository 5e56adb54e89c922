package com.dalrolio.android.mediaupload.ui.mediachooser

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.CursorAdapter
import android.widget.ImageView

/**
 * The device's photos of the media store's cursor, a cell each: a tapped photo is handed to the
 * click listener, a picked one is shown marked.
 */
class MediaChooserAdapter(
    context: Context,
    private val clickListener: LibraryMediaClickListener,
    private val selector: MultiMediaSelector
) : CursorAdapter(context, null, 0) {

    interface MultiMediaSelector {
        fun isMediaSelected(uri: Uri): Boolean
    }

    interface LibraryMediaClickListener {
        fun onMediaClicked(uri: Uri)
    }

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View = ImageView(context).apply {
        layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            (CELL_HEIGHT_DP * context.resources.displayMetrics.density).toInt())
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID)))
        (view as ImageView).setImageURI(uri)
        view.isActivated = selector.isMediaSelected(uri)
        view.alpha = if (view.isActivated) SELECTED_ALPHA else 1f
        view.setOnClickListener { clickListener.onMediaClicked(uri) }
    }

    private companion object {
        const val CELL_HEIGHT_DP = 120
        const val SELECTED_ALPHA = 0.5f
    }
}
