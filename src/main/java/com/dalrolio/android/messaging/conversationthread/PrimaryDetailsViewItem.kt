package com.dalrolio.android.messaging.conversationthread

import com.dalrolio.android.messagingdata.QuoteInfo

/** The card of a quote's primary details, shown before the quote's message. */
data class PrimaryDetailsViewItem(val id: String, val businessName: String, val quote: QuoteInfo.QuoteExtras)
