package com.dalrolio.android.categoriespicker

import com.dalrolio.android.apis.bizapp.models.CategorySuggestions
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.squareup.moshi.Moshi
import org.json.JSONObject

/**
 * The business categories named like what the owner typed ([term]), for a new business
 * (`GET business/categories/suggest`, the app's guess of the path; the answer is `apis/bizapp`'s
 * [CategorySuggestions]).
 */
class CategorySuggestionsRequest(term: String, callback: Callback<CategorySuggestions>) :
    ApiRequest<Void, Void, CategorySuggestions>(RequestType.GET, "business/categories/suggest", AppData.instance().httpClient, callback) {

    init {
        setSecure(true)
        addUrlParam("term", term)
    }

    override fun process(json: JSONObject): CategorySuggestions =
        Moshi.Builder().build().adapter(CategorySuggestions::class.java).fromJson(json.toString())!!
}
