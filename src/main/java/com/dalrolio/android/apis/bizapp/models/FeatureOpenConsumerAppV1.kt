package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * businessId is required and non-null, so a payload without business_id fails to parse.
 */
@JsonClass(generateAdapter = true)
public data class FeatureOpenConsumerAppV1 (
    /**
     * The encid of the business on which this extension is present
     */
    @Json(name = "business_id")
    /**
     * The encid of the business on which this extension is present
     */
    val businessId: String
)
