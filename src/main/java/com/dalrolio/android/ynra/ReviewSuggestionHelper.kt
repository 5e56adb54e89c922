package com.dalrolio.android.ynra

import com.dalrolio.android.apis.mobileapi.models.UserReviewSuggestionResponseV1

/** A business the user is asked to review: its id, and its name and address from the answer's business facts. */
data class SuggestedBusiness(val businessId: String, val name: String, val address: String)

/** Reads the businesses of a review suggestions answer, in the answer's order. */
object ReviewSuggestionHelper {

    /** Each suggestion names its business by `business_id`; a business missing from the facts shows its id. */
    @JvmStatic
    fun businesses(response: UserReviewSuggestionResponseV1): List<SuggestedBusiness> =
        response.suggestions.mapNotNull { suggestion ->
            val id = suggestion.optString("business_id").takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            val info = response.basicBusinessInfoIdMap[id]
            SuggestedBusiness(id, info?.optString("name")?.takeIf { it.isNotEmpty() } ?: id, info?.optString("address").orEmpty())
        }
}
