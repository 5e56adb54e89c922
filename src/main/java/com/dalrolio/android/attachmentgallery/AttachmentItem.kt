package com.dalrolio.android.attachmentgallery

/** An attachment of a conversation, as its gallery shows it. */
data class AttachmentItem(val id: String, val url: String, val caption: String = "")
