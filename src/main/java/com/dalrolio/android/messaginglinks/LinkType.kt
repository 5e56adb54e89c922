package com.dalrolio.android.messaginglinks

/** What a link found in a message's text opens: the dialer, a mail app or the browser. */
enum class LinkType {
    PHONE,
    EMAIL,
    URL,
}
