package com.dalrolio.android.mediaslider

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.checkins.ui.checkin.CheckInViewModel
import com.dalrolio.android.mediauploadmodels.MediaUploadDetails as MediaItem
import com.dalrolio.android.ui.util.ImageLoader

/**
 * The row of photos and videos picked for a check-in (the view model's pending media), ending with
 * the cell that adds more. A tap on a picked one goes to the [listener] to edit it.
 */
class MediaSliderAdapter(
    private val viewModel: CheckInViewModel,
    private val listener: Listener
) : RecyclerView.Adapter<MediaSliderAdapter.Holder>() {

    interface Listener {
        fun onAddMediaClicked()

        fun onMediaClicked(media: MediaItem) {}

        fun onMediaItemEdited(mediaItem: MediaItem) = onMediaClicked(mediaItem)
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount() = viewModel.pendingMedia.size + 1

    override fun getItemViewType(position: Int) = if (position < viewModel.pendingMedia.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (parent.resources.displayMetrics.density * 80).toInt()
        return Holder(ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(android.R.drawable.ic_input_add)
            holder.image.setOnClickListener { listener.onAddMediaClicked() }
        } else {
            val media = viewModel.pendingMedia[position]
            ImageLoader.with(holder.image.context).load(media.uri).into(holder.image)
            holder.image.setOnClickListener { listener.onMediaItemEdited(media) }
        }
    }

    /** Shows the media picked since. */
    fun refresh() = notifyDataSetChanged()

    /** Shows the media picked since (the same as [refresh]). */
    fun refreshMedia() = refresh()
}
