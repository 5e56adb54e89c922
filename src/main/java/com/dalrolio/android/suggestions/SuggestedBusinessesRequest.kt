package com.dalrolio.android.suggestions

import com.dalrolio.android.serializable.YelpBusiness
import org.json.JSONObject

/** The businesses suggested beside the one a message is written to. */
object SuggestedBusinessesRequest {

    /**
     * The answer: the list's items, how many of them to preselect, the businesses and the id of
     * the request that suggested them.
     */
    class Response(
        val businessItems: List<Any>,
        val count: Int,
        val suggestedBusinesses: List<YelpBusiness>,
        val requestId: String
    )

    fun parse(answer: JSONObject): Response {
        val array = answer.optJSONArray("businesses")
        val businesses = (0 until (array?.length() ?: 0)).map { YelpBusiness.CREATOR.parse(array!!.getJSONObject(it)) }
        return Response(businesses, answer.optInt("preselected_count", 0), businesses, answer.optString("request_id", ""))
    }
}
