package com.dalrolio.android.mtbattachments

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.attachmentupload.AttachmentUploader
import com.dalrolio.android.ui.activities.messaging.Attachment

/**
 * The photos attached to a message being written: the add button opens the photo picker, each
 * photo picked shows in the list.
 */
class AttachmentsHelper(private val fragment: Fragment, private val lifecycle: Lifecycle) {

    var adapter: AttachmentsAdapter? = null
        private set

    private val listener: AttachmentUploader.Listener? get() = fragment as? AttachmentUploader.Listener

    fun bindViews(addButton: ImageView, list: RecyclerView) {
        val attachmentsAdapter = adapter ?: AttachmentsAdapter().also { adapter = it }
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = attachmentsAdapter
        addButton.setOnClickListener {
            listener?.onAddAttachmentClicked()
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            fragment.startActivityForResult(Intent.createChooser(pick, null), REQUEST_PICK_PHOTO)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK || uri == null) {
            return
        }
        val attachment = Attachment(uri.lastPathSegment ?: uri.toString())
        attachment.localPath = uri.toString()
        (adapter ?: AttachmentsAdapter().also { adapter = it }).add(attachment)
    }

    /** The attachments whose upload is done. */
    fun getUploadedAttachments(): List<Attachment> = adapter?.attachments.orEmpty().filter { it.uploaded }

    /** Shows again the attachments of a draft. */
    fun restoreAttachments(attachments: List<Attachment>?) {
        val attachmentsAdapter = adapter ?: AttachmentsAdapter().also { adapter = it }
        attachments?.forEach { attachmentsAdapter.add(it) }
    }

    /** The attachments, one row each with the file's name. */
    class AttachmentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val attachments = ArrayList<Attachment>()

        fun add(attachment: Attachment) {
            if (!attachments.contains(attachment)) {
                attachments.add(attachment)
                notifyItemInserted(attachments.size - 1)
            }
        }

        override fun getItemCount(): Int = attachments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = attachments[position].fileName
        }
    }

    private companion object {
        const val REQUEST_PICK_PHOTO = 1082
    }
}
