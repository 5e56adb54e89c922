package com.dalrolio.android.attachmentupload

/** Uploads the files attached to a message. */
class AttachmentUploader {

    /** Told when an attachment's upload starts and ends, and when the user asks to attach one. */
    interface Listener {
        fun onUploadStarted()
        fun onUploadFinished()
        fun onUploadFailed()
        fun onAddAttachmentClicked()
    }
}
