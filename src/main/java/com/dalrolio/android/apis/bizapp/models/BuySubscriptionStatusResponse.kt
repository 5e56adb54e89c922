package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * pollingInterval and status are required; errorMessage and redirectUrl default to null when
 * absent.
 */
@JsonClass(generateAdapter = true)
 data class BuySubscriptionStatusResponse (
 @JsonName(name = "polling_interval")
val pollingInterval: Int,
 @JsonName(name = "status")
val status: StatusEnum,
    @JsonName(name = "error_message")
    val errorMessage: String? = null,
    @JsonName(name = "redirect_url")
    val redirectUrl: String? = null
) {

        @JsonClass(generateAdapter = false)
        enum class StatusEnum(val value: String){
            @JsonName( name = "RUNNING")
            RUNNING("RUNNING"),
            @JsonName( name = "SUCCEEDED")
            SUCCEEDED("SUCCEEDED"),
            @JsonName( name = "FAILED")
            FAILED("FAILED")
    }
}
