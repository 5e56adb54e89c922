package com.dalrolio.android.conciergeactions

/**
 * The concierge's quick reply: the text the user sends by tapping a suggested answer.
 */
data class QuickReplyAction(val text: String)
