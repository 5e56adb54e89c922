package com.dalrolio.android.inappeducation

import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorAction
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorSpot
import com.dalrolio.android.services.HttpRequestWrapped
import org.json.JSONObject

/** Logs an [action] taken on the educator shown as [interactionId] at [educatorSpot]. */
class EducatorInteractionRequest(
    action: EducatorAction,
    interactionId: String,
    educatorSpot: EducatorSpot,
    experimentName: String,
    uiData: String,
) : ApiRequest<Void, Void, Unit>(RequestType.POST, "educator/interaction", HttpRequestWrapped.getSharedHttpClient(), null) {

    init {
        addPostParam("action", action.value)
        addPostParam("interaction_id", interactionId)
        addPostParam("spot", educatorSpot.value)
        addPostParam("experiment_name", experimentName)
        addPostParam("ui_data", uiData)
    }

    override fun process(data: JSONObject) = Unit
}
