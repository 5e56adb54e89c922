package com.dalrolio.android.inappeducation

import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorSpot
import com.dalrolio.android.educator.EducatorViewModel
import com.dalrolio.android.services.HttpRequestWrapped
import org.json.JSONObject

/** The educator of the spot [educatorSpot] (`spot`): its `educator` with its `interaction_id`. */
class EducatorRequest(educatorSpot: EducatorSpot) :
    ApiRequest<Void, Void, EducatorViewModel>(RequestType.GET, "educator", HttpRequestWrapped.getSharedHttpClient(), null) {

    init {
        addUrlParam("spot", educatorSpot.value)
    }

    override fun process(data: JSONObject): EducatorViewModel =
        EducatorViewModel(data.getJSONObject("educator").getString("interaction_id"))
}
