package com.dalrolio.android.messagingmodels

/** A quick reply a thread offers: its [text] and [id]. */
data class QuickReplyData(val text: String, val id: String?)
