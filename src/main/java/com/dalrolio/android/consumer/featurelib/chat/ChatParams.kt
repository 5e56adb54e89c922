package com.dalrolio.android.consumer.featurelib.chat

import com.dalrolio.android.consumer.featurelib.chat.api.ChatJourneyType
import java.io.Serializable

/**
 * What a [ChatFragment] opens with: where it was opened from, its kind of conversation and session, and the starter
 * prompts it offers before the first question.
 */
data class ChatParams(
    val entryPoint: String,
    val source: String,
    val journeyType: ChatJourneyType,
    val sessionKey: String,
    val businessId: String?,
    val businessName: String?,
    val conversationId: String?,
    val initialQuestion: String?,
    val starterPrompts: List<String>,
    val title: String?,
    val isModal: Boolean,
    val showsHeader: Boolean,
) : Serializable
