/*
 * Moshi model holding a single required status, which must be one of the wire strings enabled or
 * cancelled. The nested enum keeps each string in value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CTStatus(
        @Json(name = "status")
        val status: StatusEnum
) {
    @JsonClass(generateAdapter = false)
    enum class StatusEnum(
        val value: String
    ) {
        @Json(name = "enabled")
        ENABLED("enabled"),
        
        @Json(name = "cancelled")
        CANCELLED("cancelled")
    }
}
