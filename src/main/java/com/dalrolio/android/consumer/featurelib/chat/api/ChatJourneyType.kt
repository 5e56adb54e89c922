package com.dalrolio.android.consumer.featurelib.chat.api

/** The kind of conversation a chat holds, as the chat API names it. */
enum class ChatJourneyType(val apiValue: String) {
    CROSS_CATEGORY_ASSISTANT("cross_category_assistant"),
}
