package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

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
