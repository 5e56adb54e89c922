/*
 * Four kinds of chat message event, each constant paired with an identical wire string.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

enum class BizPageAskAnythingSduiEventType(val eventType: String) {
    CONSUMER_MESSAGE("CONSUMER_MESSAGE"),
    BOT_PLAIN_MESSAGE("BOT_PLAIN_MESSAGE"),
    ERROR_RETRY_MESSAGE("ERROR_RETRY_MESSAGE"),
    WAS_THIS_HELPFUL_MESSAGE("WAS_THIS_HELPFUL_MESSAGE")
}
