/*
 * Holds a required bottom_option entry and a required list of options, both of type
 * GenericBottomSheetOptionDataV1, for Moshi to map.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericShowBottomSheetV1(
    @Json(name = "bottom_option")
    val bottomOption: GenericBottomSheetOptionDataV1,
    @Json(name = "options")
    val options: List<GenericBottomSheetOptionDataV1>
)
