package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

import com.dalrolio.android.vr.e

/**
 * Both fields are required; decoding fails if either is absent or null.
 */
@e(generateAdapter = true)
data class HelpfulButtonClickedV1(
    val encid: String,
    val event: String
)
