package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @property traceback A backtrace of the Error
 */
@JsonClass(generateAdapter = true)
data class DevInfo (
    @Json(name = "exception_name") val exceptionName: kotlin.String,
    @Json(name = "status_int") val statusInt: kotlin.Int,
    @Json(name = "traceback") val traceback: kotlin.String
) {

}
