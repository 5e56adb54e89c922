package com.dalrolio.android.apis.mobileapi.models

import org.json.JSONArray
import org.json.JSONObject

/**
 * What the waitlist "notify me" sheet offers: the party sizes, days and times to pick from, the
 * ones picked first, and its buttons' texts. Each day holds the detail of each of its times.
 */
data class WaitlistNotifyMeCheckoutResponse(
    val partySizeSelections: List<WaitlistNotifyMePartySizeSelection>,
    val daySelections: List<WaitlistNotifyMeDaySelection>,
    val timeSelections: List<WaitlistNotifyMeTimeSelection>,
    val defaultPartySizeIndex: Int,
    val defaultDateIndex: Int,
    val defaultTimeIndex: Int,
    val createButtonText: String?,
    val modifyButtonText: String?,
    val cancelButtonText: String?
) {
    // The sheet's pickers read the same lists as options.
    val partySizeOptions get() = partySizeSelections
    val dateOptions get() = daySelections
    val timeOptions get() = timeSelections

    companion object {
        fun parse(answer: JSONObject) = WaitlistNotifyMeCheckoutResponse(
            list(answer.optJSONArray("party_size_selections")) {
                WaitlistNotifyMePartySizeSelection(it.optInt("party_size"), it.optString("display_text"))
            },
            list(answer.optJSONArray("day_selections")) { day ->
                WaitlistNotifyMeDaySelection(day.optString("display_text"), list(day.optJSONArray("time_details")) {
                    WaitlistNotifyMeTimeDetail(it.optString("time_id"), it.optString("text"),
                        it.optBoolean("is_available"), it.optLong("timestamp"))
                })
            },
            list(answer.optJSONArray("time_selections")) {
                WaitlistNotifyMeTimeSelection(it.optString("id"), it.optString("text"), it.optString("display_text"))
            },
            answer.optInt("default_party_size_index"),
            answer.optInt("default_day_index"),
            answer.optInt("default_time_index"),
            answer.optString("create_button_text", null),
            answer.optString("modify_button_text", null),
            answer.optString("cancel_button_text", null)
        )

        private fun <T> list(array: JSONArray?, item: (JSONObject) -> T): List<T> =
            List(array?.length() ?: 0) { item(array!!.getJSONObject(it)) }
    }
}
