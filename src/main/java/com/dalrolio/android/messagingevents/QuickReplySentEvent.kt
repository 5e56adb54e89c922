package com.dalrolio.android.messagingevents

import com.dalrolio.android.messagingmodels.QuickReplyData

/** A quick reply was sent. */
data class QuickReplySentEvent(val quickReply: QuickReplyData)
