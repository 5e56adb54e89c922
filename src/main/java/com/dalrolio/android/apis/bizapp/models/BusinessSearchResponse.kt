/*
 * Holds one page of business search results with paging data and the parsed search location; all
 * three properties are required and have no defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessSearchResponse(
    @Json(name = "businesses")
    public val businesses: List<SearchBusinessPassport>,
    @Json(name = "pagination")
    public val pagination: BusinessSearchPagination,
    @Json(name = "parsed_search_location")
    public val parsedSearchLocation: BusinessAddressData
)
