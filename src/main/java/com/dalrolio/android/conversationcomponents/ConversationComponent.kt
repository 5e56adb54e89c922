package com.dalrolio.android.conversationcomponents

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.messaging.conversationthread.ConversationViewItem
import com.dalrolio.android.messaging.conversationthread.MessageViewItem
import com.dalrolio.android.messagingui.ConversationThreadListener
import com.dalrolio.android.ui.util.ImageLoader

/**
 * The messages of a conversation thread, one row each, the user's own at the end of the row and
 * the others' at its start. The thread swaps [items] and dispatches a [DiffCallback]'s result to
 * [updateCallback].
 */
class ConversationComponent(
    val context: Context,
    private val listener: ConversationThreadListener
) : Component() {

    val items: MutableList<ConversationViewItem> = ArrayList()

    /** Tells the list which rows changed. */
    val updateCallback: ListUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyDataChanged()

        override fun onRemoved(position: Int, count: Int) = notifyDataChanged()

        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyDataChanged()

        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count)
    }

    override fun getCount() = items.size

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = MessageViewHolder::class.java

    override fun getPresenter(position: Int) = listener

    override fun getItem(position: Int) = items[position]

    /** Rows are the same when their ids are, unchanged when they are equal. */
    class DiffCallback(
        private val oldItems: List<ConversationViewItem>,
        private val newItems: List<ConversationViewItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition].id == newItems[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    /** A message's row: its text, then its photos, at the end for the user's messages. */
    class MessageViewHolder : ComponentViewHolder<ConversationThreadListener, ConversationViewItem>() {
        private lateinit var text: TextView
        private lateinit var photos: LinearLayout

        override fun createView(parent: ViewGroup): View {
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.VERTICAL
            row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text = TextView(parent.context)
            row.addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            photos = LinearLayout(parent.context)
            row.addView(photos, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return row
        }

        override fun bind(presenter: ConversationThreadListener, data: ConversationViewItem) {
            val message = (data as? MessageViewItem)?.messageWrapper
            text.text = message?.text
            val gravity = if (message?.isFromUser == true) Gravity.END else Gravity.START
            (text.layoutParams as LinearLayout.LayoutParams).gravity = gravity
            (photos.layoutParams as LinearLayout.LayoutParams).gravity = gravity
            photos.removeAllViews()
            val size = photos.resources.getDimensionPixelSize(R.dimen.span_of_photos_default_size)
            message?.photoUrls.orEmpty().forEach { url ->
                val photo = ImageView(photos.context)
                photos.addView(photo, LinearLayout.LayoutParams(size, size))
                ImageLoader.with(photos.context).load(url).into(photo)
            }
        }
    }
}
