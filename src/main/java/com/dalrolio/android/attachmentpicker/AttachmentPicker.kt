package com.dalrolio.android.attachmentpicker

/** The picker of a message's attachments, as the composer hosting it hears it. */
class AttachmentPicker {

    /** Told when the picker shows or goes, and when what it holds lets the message be sent or not. */
    interface Listener {
        fun onAttachmentPickerShown()

        fun onAttachmentPickerDismissed()

        /** An attachment is still uploading: the message can't be sent yet. */
        fun onSendUnavailable()

        fun onSendAvailabilityChanged()
    }
}
