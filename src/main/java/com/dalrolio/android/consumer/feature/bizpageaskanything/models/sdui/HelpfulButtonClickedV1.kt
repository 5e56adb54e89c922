/*
 * Payload with two required strings, encid and event, both mapped by its Moshi adapter.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpfulButtonClickedV1(
    val encid: String,
    val event: String
)
