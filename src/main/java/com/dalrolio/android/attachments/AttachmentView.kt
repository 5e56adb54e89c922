package com.dalrolio.android.attachments

/** The attachments of a message being written, as the screen that shows them hears about them. */
interface AttachmentView {

    interface AttachmentViewListener {
        fun onAttachmentAdded()
        fun onAttachmentRemoved()
        fun onAttachmentUploadStarted()
        fun onAttachmentUploadFinished()
    }
}
