package com.dalrolio.android.messaging.conversationthread

import com.dalrolio.android.messagingdata.QuoteInfo

/** The card of a quote's secondary details, shown before the quote's message. */
data class SecondaryDetailsViewItem(val id: String, val businessName: String, val quote: QuoteInfo.QuoteExtras)
