package com.dalrolio.android.conversationcomponents

/** Who is typing in the conversation. */
data class TypingIndicatorViewModel(val userName: String)
