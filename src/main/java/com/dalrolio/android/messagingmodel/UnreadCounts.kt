package com.dalrolio.android.messagingmodel

/** How many of the user's conversations are unread. */
data class UnreadCounts(val unreadCount: Int)
