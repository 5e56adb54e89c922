package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Pagination data of business search results.
 *
 * @param nextPageNumber Page number of the next page, if there is one.
 */
@JsonClass(generateAdapter = true)

data class BusinessSearchPagination(

    @Json(name = "next_page_number")
    val nextPageNumber: kotlin.Int? = null
) {

}
