package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * A recorded call
 *
 * @property callId Call id
 * @property callType Type of this call
 * @property hasBizUserResponded bool indicating if the biz user responded to call
 * @property isActionableItem Indicator if the call is an actionable item
 */
@e(generateAdapter = true)
data class RecordedCall(
    @c(name = "call_id") val callId: String,
    @c(name = "call_type") val callType: CallTypeEnum,
    @c(name = "has_biz_user_responded") val hasBizUserResponded: Boolean,
    @c(name = "is_actionable_item") val isActionableItem: Boolean
) {
    /**
     * Type of this call
     */
    @e(generateAdapter = false)
    enum class CallTypeEnum(val value: String) {
        /**
         * The JSON name and the value string are identical for each constant. Any other call_type
         * string has no matching constant.
         */
        @c(name = "MISSED_CALL")
        MISSED_CALL("MISSED_CALL"),

        @c(name = "UNKNOWN_CALL")
        UNKNOWN_CALL("UNKNOWN_CALL"),

        @c(name = "RECEIVED_CALL")
        RECEIVED_CALL("RECEIVED_CALL");
    }
}
