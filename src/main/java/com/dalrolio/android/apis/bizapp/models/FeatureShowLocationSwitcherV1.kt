package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * redirectUrl is optional; both an absent key and an explicit null produce null.
 */
@JsonClass(generateAdapter = true)
public data class FeatureShowLocationSwitcherV1 (
    /**
     * The URL to redirect to after switching a location
     */
    @Json(name = "redirect_url")
    /**
     * The URL to redirect to after switching a location
     */
    val redirectUrl: String? = null
)
