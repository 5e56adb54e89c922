package com.dalrolio.android.bizonboard.nba.data

import com.dalrolio.android.apis.bizapp.models.BusinessCreationInfoV1
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.squareup.moshi.Moshi
import org.apache.http.HttpEntity
import org.apache.http.entity.StringEntity
import org.json.JSONObject

/** Adds a new business (its details as JSON); the result is the id of the business added. */
class AddBusinessRequest(
    private val info: BusinessCreationInfoV1,
    callback: Callback<String>,
) : ApiRequest<Void, Void, String>(RequestType.POST, "business/add", AppData.instance().httpClient, callback) {

    init {
        setSecure(true)
    }

    override fun getPostEntity(): HttpEntity =
        StringEntity(Moshi.Builder().build().adapter(BusinessCreationInfoV1::class.java).toJson(info), "UTF-8").apply {
            setContentType("application/json")
        }

    override fun process(json: JSONObject): String = json.getString("business_id")
}
