/*
 * Models the reply to a claim-status poll: how long to wait before polling again, the current
 * status, and an optional error message. Moshi maps the snake_case JSON keys to these properties.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class IBPClaimStatusResponseV1(

    @Json(name = "polling_interval") @field:Json(name = "polling_interval")
    val pollingInterval: Int,

    @Json(name = "status") @field:Json(name = "status")
    val status: StatusEnum,

    @Json(name = "error_message") @field:Json(name = "error_message")
    val errorMessage: String? = null
) {

    @JsonClass(generateAdapter = false)
    enum class StatusEnum(val value: String) {

        @Json(name = "RUNNING") RUNNING("RUNNING"),
        @Json(name = "SUCCEEDED") SUCCEEDED("SUCCEEDED"),
        @Json(name = "FAILED") FAILED("FAILED"),
        @Json(name = "TIMED_OUT") TIMED_OUT("TIMED_OUT"),
        @Json(name = "REJECTED") REJECTED("REJECTED"),
        @Json(name = "ABORTED") ABORTED("ABORTED")
    }
}
