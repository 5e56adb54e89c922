package com.dalrolio.android.attachments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 * The photos attached to a screen's message: those picked (from the picker the screen opens,
 * [PICK_REQUEST]) are listed in [attachments] and the screen ([listener]) is told. No upload request
 * is written yet, so a picked photo is ready at once.
 */
open class AttachmentsViewLoader(private val listener: Listener, val lifecycle: Lifecycle) {

    val attachments = ArrayList<android.net.Uri>()

    /** The screen the attachments belong to. */
    interface Listener {
        fun onAllAttachmentsLoaded()
        fun onUploadStart()
        fun getAttachmentUIHelper(): AttachmentsViewLoader
        fun onAddAttachmentButtonClick()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode == PICK_REQUEST && resultCode == Activity.RESULT_OK && uri != null) {
            attachments.add(uri)
            listener.onUploadStart()
            listener.onAllAttachmentsLoaded()
        }
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.getParcelableArrayList<android.net.Uri>(KEY)?.let {
            attachments.clear()
            attachments.addAll(it)
        }
    }

    companion object {
        const val PICK_REQUEST = 1059
        const val KEY = "extra_message_attachments"
    }
}
