package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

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
