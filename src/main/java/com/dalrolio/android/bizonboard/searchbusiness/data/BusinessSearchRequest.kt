package com.dalrolio.android.bizonboard.searchbusiness.data

import com.dalrolio.android.apis.bizapp.models.BusinessAddressData
import com.dalrolio.android.apis.bizapp.models.BusinessSearchPagination
import com.dalrolio.android.apis.bizapp.models.BusinessSearchResponse
import com.dalrolio.android.apis.bizapp.models.Photo
import com.dalrolio.android.apis.bizapp.models.SearchBusinessPassport
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.squareup.moshi.Moshi
import org.json.JSONObject

/**
 * The claim flow's business search: the businesses named like the owner's business around the ZIP
 * code given, one page at a time (the next page's number comes with each answer). The businesses
 * are read by their model's names (its generated adapter lacks the name of the business id).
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

    override fun process(json: JSONObject): BusinessSearchResponse {
        val moshi = Moshi.Builder().build()
        val businesses = json.getJSONArray("businesses")
        return BusinessSearchResponse(
            (0 until businesses.length()).map { passport(businesses.getJSONObject(it), moshi) },
            moshi.adapter(BusinessSearchPagination::class.java).fromJson(json.getJSONObject("pagination").toString())!!,
            moshi.adapter(BusinessAddressData::class.java).fromJson(json.getJSONObject("parsed_search_location").toString())!!,
        )
    }

    private fun passport(business: JSONObject, moshi: Moshi) = SearchBusinessPassport(
        business.getString("formatted_address"),
        business.getString("id"),
        business.getString("name"),
        SearchBusinessPassport.ClaimabilityStatusEnum.valueOf(business.getString("claimability_status")),
        business.optJSONObject("photo")?.let { moshi.adapter(Photo::class.java).fromJson(it.toString()) },
    )
}
