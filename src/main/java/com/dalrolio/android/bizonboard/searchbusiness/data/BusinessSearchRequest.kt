package com.dalrolio.android.bizonboard.searchbusiness.data

import com.dalrolio.android.apis.bizapp.models.BusinessSearchResponse
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.squareup.moshi.Moshi
import org.json.JSONObject

/**
 * The claim flow's business search: the businesses named like the owner's business around the ZIP
 * code given, one page at a time (the next page's number comes with each answer).
 */
class BusinessSearchRequest(
    businessName: String,
    zipCode: String,
    pageNumber: Int?,
    callback: Callback<BusinessSearchResponse>,
) : ApiRequest<Void, Void, BusinessSearchResponse>(RequestType.GET, "business/claim/search", AppData.instance().httpClient, callback) {

    init {
        setSecure(true)
        addUrlParam("business_name", businessName)
        addUrlParam("location", zipCode)
        pageNumber?.let { addUrlParam("page_number", it) }
    }

    override fun process(json: JSONObject): BusinessSearchResponse =
        Moshi.Builder().build().adapter(BusinessSearchResponse::class.java).fromJson(json.toString())!!
}
