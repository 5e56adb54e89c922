package com.dalrolio.android.apis.mobileapi.models

import org.json.JSONObject

/**
 * The businesses suggested to the user to review: the suggestions, the photos they show, the
 * businesses' basic facts by id, and the answer's request id (each entry as the API gives it).
 */
data class UserReviewSuggestionResponseV1(
    val suggestions: List<JSONObject>,
    val photos: List<JSONObject>,
    val basicBusinessInfoIdMap: Map<String, JSONObject>,
    val requestId: String,
) {
    companion object {
        @JvmStatic
        fun parse(json: JSONObject): UserReviewSuggestionResponseV1 {
            val suggestions = json.optJSONArray("suggestions")
            val photos = json.optJSONArray("photos")
            val businesses = json.optJSONObject("basic_business_info_id_map")
            return UserReviewSuggestionResponseV1(
                List(suggestions?.length() ?: 0) { suggestions!!.getJSONObject(it) },
                List(photos?.length() ?: 0) { photos!!.getJSONObject(it) },
                businesses?.keys()?.asSequence()?.associateWith { businesses.getJSONObject(it) } ?: emptyMap(),
                json.optString("request_id", ""),
            )
        }
    }
}
