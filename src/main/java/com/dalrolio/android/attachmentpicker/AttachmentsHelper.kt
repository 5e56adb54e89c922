package com.dalrolio.android.attachmentpicker

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.attachments.MessageAttachment
import java.util.ArrayList
import java.util.UUID

/**
 * The photos added to a message in a composer: the attach button picks one, the list under the
 * composer shows them (hidden while there are none).
 */
class AttachmentsHelper(private val fragment: Fragment, val lifecycle: Lifecycle) {

    val attachmentsAdapter = AttachmentsAdapter()

    /** Whether the screen lets the user attach photos (a photos question then gets the picker). */
    var enabled = false

    /** The list of the attachments; until bound, a view of its own. */
    var attachmentsContainer: View = View(fragment.requireContext())
        private set

    fun bind(attachButton: View, recycler: RecyclerView?) {
        attachButton.setOnClickListener {
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            fragment.startActivityForResult(pick, PICK_REQUEST)
        }
        if (recycler != null) {
            recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.HORIZONTAL, false)
            recycler.adapter = attachmentsAdapter
            attachmentsContainer = recycler
        }
        attachmentsAdapter.refresh()
    }

    fun addAttachments(attachments: List<MessageAttachment>?) {
        if (!attachments.isNullOrEmpty()) {
            attachmentsAdapter.attachments.addAll(attachments)
            attachmentsAdapter.refresh()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode == PICK_REQUEST && resultCode == Activity.RESULT_OK && uri != null) {
            addAttachments(listOf(MessageAttachment(UUID.randomUUID().toString(), uri)))
        }
    }

    /** The attachments' thumbnails. */
    inner class AttachmentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val attachments = ArrayList<MessageAttachment>()

        /** Shows the list again, hidden while it is empty. */
        fun refresh() {
            attachmentsContainer.visibility = if (attachments.isEmpty()) View.GONE else View.VISIBLE
            notifyDataSetChanged()
        }

        fun notifyChanged() {
            notifyDataSetChanged()
        }

        override fun getItemCount() = attachments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ImageView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as ImageView).setImageURI(attachments[position].uri)
        }
    }

    private companion object {
        const val PICK_REQUEST = 1057
    }
}
