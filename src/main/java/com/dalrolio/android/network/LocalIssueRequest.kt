/*
 * Fetches a local issue by GET and parses the JSON reply through LocalIssue.CREATOR.
 */
package com.dalrolio.android.network

import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.serializable.LocalIssue
import com.dalrolio.android.networking.HttpVerb
import org.json.JSONObject

class LocalIssueRequest(
        idType: IdType,
        id: String,
        callback: ApiRequest.Callback<LocalIssue>
) : ApiRequest<Void, Void, LocalIssue>(
        HttpVerb.GET,
        if (idType == IdType.MARKET_ID) "weekly" else "weekly/issue",
        callback
) {

    init {
        // MARKET_ID sends the id as market_id to "weekly", while ISSUE_ID sends it as id to
        // "weekly/issue".
        addUrlParam(if (idType == IdType.MARKET_ID) "market_id" else "id", id)
    }

    override fun process(body: JSONObject): LocalIssue {
        return LocalIssue.CREATOR.parse(body)
    }

    enum class IdType {
        MARKET_ID,
        ISSUE_ID;

        companion object {
            @JvmStatic
            fun fromString(stringIdType: String): IdType? {
                // Matching ignores case, so "market_id" gives MARKET_ID, and unknown text gives
                // null.
                return values().find { it.toString().equals(stringIdType, ignoreCase = true) }
            }
        }
    }
}
