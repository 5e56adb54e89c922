package com.dalrolio.android.brandscreen.ui.components.businessopeninghours

import com.squareup.moshi.JsonClass as JsonModel

/**
 * Both fields are required Ints; the generated adapter rejects null or missing values.
 */
@JsonModel(generateAdapter = true)
data class RegularBusinessHours(
    val openMMM: Int,
    val closeMMM: Int
)
