package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Pagination data of business search results.
 *
 * @param nextPageNumber Page number of the next page, if there is one.
 */
@JsonClass(generateAdapter = true)

data class BusinessSearchPagination(

    @JsonName(name = "next_page_number")
    val nextPageNumber: kotlin.Int? = null
) {

}
