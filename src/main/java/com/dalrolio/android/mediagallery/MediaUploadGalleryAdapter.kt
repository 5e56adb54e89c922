package com.dalrolio.android.mediagallery

import android.database.Cursor
import android.graphics.Rect
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.mediauri.MediaUriFactory
import com.dalrolio.android.ui.util.MediaStoreUtil

/**
 * The gallery's grid: each section's header over its media, a cell each (the library's first
 * cells take a new photo or video). A cell tapped is handed to the screen: a video to be checked
 * first; a picked one is shown marked (when more than one can be picked).
 */
class MediaUploadGalleryAdapter(
    private val listener: MediaSourceCallbacks.MediaSourceListener,
    private val takePhotoListener: ContributionMenu.ContributionAction,
    private val takeVideoListener: ContributionMenu.ContributionAction,
    private val mediaType: MediaStoreUtil.MediaType,
    private val selectionLimit: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * [isLibrary]: the device's media (not the suggestions); [entireLibrary]: its media can be
     * shown; [maxItems]: at most so many cells, null for all.
     */
    class Section(
        val header: String,
        val isLibrary: Boolean,
        val entireLibrary: Boolean,
        val cursor: Cursor?,
        val maxItems: Int?
    )

    /** The space around each cell. */
    class GridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val space = (2 * view.resources.displayMetrics.density).toInt()
            outRect.set(space, space, space, space)
        }
    }

    private class Row(val type: Int, val section: Section, val position: Int = 0, val action: ContributionMenu.ContributionAction? = null)

    private val contributions = listOfNotNull(
        if (mediaType.hasPhotos()) R.string.take_photo to takePhotoListener else null,
        if (mediaType.hasVideos()) R.string.take_video to takeVideoListener else null
    )
    private var rows = emptyList<Row>()

    /** Only the suggestions are shown (the spinner's "suggested"). */
    var suggestionsOnly = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setSections(sections: List<Section>) {
        rows = sections.flatMap { section ->
            val cells = if (section.isLibrary && !section.entireLibrary) 0 else section.cursor?.count ?: 0
            listOf(Row(HEADER, section)) +
                (if (section.isLibrary) contributions.map { Row(CONTRIBUTION, section, it.first, it.second) } else emptyList()) +
                (0 until minOf(cells, section.maxItems ?: cells)).map { Row(MEDIA, section, it) }
        }
        notifyDataSetChanged()
    }

    private fun shown() = if (suggestionsOnly) rows.filter { !it.section.isLibrary } else rows

    /** Whether the row spans the grid's width (a header). */
    fun isHeader(position: Int) = shown().getOrNull(position)?.type == HEADER

    override fun getItemCount() = shown().size

    override fun getItemViewType(position: Int) = shown()[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val height = (CELL_HEIGHT_DP * parent.resources.displayMetrics.density).toInt()
        val view = when (viewType) {
            MEDIA -> ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            else -> TextView(parent.context).apply { gravity = if (viewType == HEADER) Gravity.START else Gravity.CENTER }
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            if (viewType == HEADER) ViewGroup.LayoutParams.WRAP_CONTENT else height)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = shown()[position]
        val view = holder.itemView
        when (row.type) {
            HEADER -> (view as TextView).text = row.section.header
            CONTRIBUTION -> {
                (view as TextView).setText(row.position)
                view.setOnClickListener { row.action?.onContributionClicked() }
            }
            else -> {
                val cursor = row.section.cursor!!
                cursor.moveToPosition(row.position)
                val typeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)
                val isVideo = if (typeColumn >= 0) {
                    cursor.getInt(typeColumn) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                } else {
                    mediaType == MediaStoreUtil.MediaType.VIDEO
                }
                val uri = MediaUriFactory.getMediaUri(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)), !isVideo)
                (view as ImageView).setImageURI(uri)
                view.contentDescription = uri.toString()
                view.isActivated = selectionLimit > 1 && listener.isMediaSelected(uri, row.section.isLibrary)
                view.alpha = if (view.isActivated) SELECTED_ALPHA else 1f
                view.setOnClickListener {
                    if (isVideo && !view.isActivated) {
                        listener.validateVideo(uri)
                    } else {
                        listener.addMediaUri(uri, isVideo)
                    }
                }
            }
        }
    }

    private companion object {
        const val HEADER = 0
        const val CONTRIBUTION = 1
        const val MEDIA = 2
        const val CELL_HEIGHT_DP = 110
        const val SELECTED_ALPHA = 0.5f
    }
}
