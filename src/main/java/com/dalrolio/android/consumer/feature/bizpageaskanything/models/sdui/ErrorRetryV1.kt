/*
 * Marker payload with no fields; its adapter reads and writes an empty object.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ErrorRetryV1
