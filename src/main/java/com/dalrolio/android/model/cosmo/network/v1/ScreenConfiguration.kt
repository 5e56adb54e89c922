/*
 * Holds the ordered component list of one screen.
 */
package com.dalrolio.android.model.cosmo.network.v1

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ScreenConfiguration(
    @Json(name = "components") val components: List<Component>
)
