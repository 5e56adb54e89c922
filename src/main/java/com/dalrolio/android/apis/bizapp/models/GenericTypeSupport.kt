package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * available is required. deprecated defaults to null when absent.
 */
@e(generateAdapter = true)
public data class GenericTypeSupport(
    @c(name = "available")
    val available: List<String>,
    @c(name = "deprecated")
    val deprecated: List<String>? = null,
)
