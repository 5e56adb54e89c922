package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A recorded call
 *
 * @property callId Call id
 * @property callType Type of this call
 * @property hasBizUserResponded bool indicating if the biz user responded to call
 * @property isActionableItem Indicator if the call is an actionable item
 */
@JsonClass(generateAdapter = true)
data class RecordedCall(
    @Json(name = "call_id") val callId: String,
    @Json(name = "call_type") val callType: CallTypeEnum,
    @Json(name = "has_biz_user_responded") val hasBizUserResponded: Boolean,
    @Json(name = "is_actionable_item") val isActionableItem: Boolean
) {
    /**
     * Type of this call
     */
    @JsonClass(generateAdapter = false)
    enum class CallTypeEnum(val value: String) {
        /**
         * The JSON name and the value string are identical for each constant. Any other call_type
         * string has no matching constant.
         */
        @Json(name = "MISSED_CALL")
        MISSED_CALL("MISSED_CALL"),

        @Json(name = "UNKNOWN_CALL")
        UNKNOWN_CALL("UNKNOWN_CALL"),

        @Json(name = "RECEIVED_CALL")
        RECEIVED_CALL("RECEIVED_CALL");
    }
}
