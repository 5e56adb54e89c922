package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Required fields pollingInterval and status have no default, so a body lacking either cannot be
 * built; errorMessage defaults to null.
 */
@JsonClass(generateAdapter = true)
data class IBPClaimStatusResponseV1(

    @JsonName(name = "polling_interval") @field:JsonName(name = "polling_interval")
    val pollingInterval: Int,

    @JsonName(name = "status") @field:JsonName(name = "status")
    val status: StatusEnum,

    @JsonName(name = "error_message") @field:JsonName(name = "error_message")
    val errorMessage: String? = null
) {

    /**
     * Enum names are mapped by the JsonName values, so a status string outside these six has no
     * constant to decode to.
     */
    @JsonClass(generateAdapter = false)
    enum class StatusEnum(val value: String) {

        @JsonName(name = "RUNNING") RUNNING("RUNNING"),
        @JsonName(name = "SUCCEEDED") SUCCEEDED("SUCCEEDED"),
        @JsonName(name = "FAILED") FAILED("FAILED"),
        @JsonName(name = "TIMED_OUT") TIMED_OUT("TIMED_OUT"),
        @JsonName(name = "REJECTED") REJECTED("REJECTED"),
        @JsonName(name = "ABORTED") ABORTED("ABORTED")
    }
}
