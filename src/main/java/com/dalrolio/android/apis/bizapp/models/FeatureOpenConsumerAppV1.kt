package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * businessId is required and non-null, so a payload without business_id fails to parse.
 */
@e(generateAdapter = true)
public data class FeatureOpenConsumerAppV1 (
    /**
     * The encid of the business on which this extension is present
     */
    @c(name = "business_id")
    /**
     * The encid of the business on which this extension is present
     */
    val businessId: String
)
