package com.dalrolio.android.apis.mobileapi.models

import org.json.JSONObject

/** The businesses a project was sent to: their ids. */
class ProjectConnectionsResponse(val response: List<String>) {
    companion object {
        @JvmStatic
        fun parse(json: JSONObject): ProjectConnectionsResponse {
            val ids = json.optJSONArray("connected_business_ids")
            return ProjectConnectionsResponse(List(ids?.length() ?: 0) { ids!!.getString(it) })
        }
    }
}
