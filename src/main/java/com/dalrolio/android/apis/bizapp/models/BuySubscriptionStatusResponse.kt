/*
 * Data class whose interval and status are required, while error_message and redirect_url default
 * to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
 data class BuySubscriptionStatusResponse (
 @Json(name = "polling_interval")
val pollingInterval: Int,
 @Json(name = "status")
val status: StatusEnum,
    @Json(name = "error_message")
    val errorMessage: String? = null,
    @Json(name = "redirect_url")
    val redirectUrl: String? = null
) {

        @JsonClass(generateAdapter = false)
        enum class StatusEnum(val value: String){
            @Json( name = "RUNNING")
            RUNNING("RUNNING"),
            @Json( name = "SUCCEEDED")
            SUCCEEDED("SUCCEEDED"),
            @Json( name = "FAILED")
            FAILED("FAILED")
    }
}
