/*
 * Models a draft-creation reply that holds one required string id.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PortfolioDraftCreationResponse(
    @Json(name = "id") val id: String
)
