package com.dalrolio.android.messaginglinks

/** A link found in a message's text: its kind and the number, address or web address. */
data class MessageLink(val type: LinkType, val value: String)
