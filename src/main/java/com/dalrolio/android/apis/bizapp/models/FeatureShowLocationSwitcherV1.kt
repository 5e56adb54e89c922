package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * redirectUrl is optional; both an absent key and an explicit null produce null.
 */
@e(generateAdapter = true)
public data class FeatureShowLocationSwitcherV1 (
    /**
     * The URL to redirect to after switching a location
     */
    @c(name = "redirect_url")
    /**
     * The URL to redirect to after switching a location
     */
    val redirectUrl: String? = null
)
