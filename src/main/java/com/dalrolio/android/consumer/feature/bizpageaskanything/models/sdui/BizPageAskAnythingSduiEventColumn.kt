/*
 * Maps each field of a server-driven event's data map to its JSON key.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

enum class BizPageAskAnythingSduiEventColumn(val columnName: String) {
    ENC_ID("encid"),
    EVENT_TYPE("event_type"),
    TEXT("text"),
    URL("url"),
    ANIMATION_FINISHED("animation_finished"),
    METADATA_1("metadata_1")
}
