package com.dalrolio.android.apis.mobileapi.models

import org.json.JSONObject

/** A business a project is to be sent to, and whether the user agreed to it. */
data class ProjectConnection(val bizId: String, val isOptedIn: Boolean) {
    fun toJson(): JSONObject = JSONObject().put("business_id", bizId).put("is_opted_in", isOptedIn)
}
