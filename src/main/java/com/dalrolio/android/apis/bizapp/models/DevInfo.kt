package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * @property traceback A backtrace of the Error
 */
@JsonClass(generateAdapter = true)
data class DevInfo (
    @JsonName(name = "exception_name") val exceptionName: kotlin.String,
    @JsonName(name = "status_int") val statusInt: kotlin.Int,
    @JsonName(name = "traceback") val traceback: kotlin.String
) {

}
