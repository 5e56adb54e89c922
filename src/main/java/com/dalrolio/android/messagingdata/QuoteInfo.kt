package com.dalrolio.android.messagingdata

/** A quote sent in a conversation. */
class QuoteInfo {
    /** The details shown with a quote's messages: the primary ones, else the secondary ones. */
    class QuoteExtras(val primaryDetails: List<String>, val secondaryDetails: List<String>)
}
