/*
 * Models a JSON object whose required "buttons" key holds TwoTierButtonV2 values.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SubHeaderComponentV2(
    @Json(name = "buttons")
    val buttons: List<TwoTierButtonV2>
)
