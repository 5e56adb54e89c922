package com.dalrolio.android.conciergeactions

/**
 * Run when the concierge's bot message (its [encid]) has finished appearing.
 */
data class BotMessageOnAnimationEndAction(val encid: String)
