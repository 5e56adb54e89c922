/*
 * Wraps a server-driven event's raw data map and reads encid and text from it by column key.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BizPageAskAnythingSduiEvent(
    val data: Map<String, Any?>
) {
    /**
     * A missing key or a non-string value gives an empty string.
     */
    fun getEncid(): String = data[BizPageAskAnythingSduiEventColumn.ENC_ID.columnName] as? String ?: ""
    /**
     * A missing key or a null value gives an empty string.
     */
    fun getText(): String = data[BizPageAskAnythingSduiEventColumn.TEXT.columnName] as String? ?: ""
}
