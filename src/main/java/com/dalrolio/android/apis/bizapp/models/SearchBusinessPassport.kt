package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Business details object
 * @param formattedAddress The formatted address of this business.
 * @param id Identifier of the business.
 * @param name Name of the business.
 * @param claimabilityStatus Claimability status of the business
 * @param photo Photo object
 */

@JsonClass(generateAdapter = true)
data class SearchBusinessPassport(

    @Json(name = "formatted_address")
    val formattedAddress: String,

    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "claimability_status")
    val claimabilityStatus: SearchBusinessPassport.ClaimabilityStatusEnum,

    @Json(name = "photo")
    val photo: Photo? = null
) {


    /**
     * Claimability status of the business
     *
     * Values: CLAIMED, CLAIMABLE, RECLAIMABLE, UNCLAIMABLE
     */
    @JsonClass(generateAdapter = false)
    enum class ClaimabilityStatusEnum(val value: kotlin.String) {
        /**
         * Each wire name, JsonName and value carry the same text, so the JSON string and value
         * agree for every constant.
         */
        @Json(name = "CLAIMED") CLAIMED("CLAIMED"), @Json(name = "CLAIMABLE") CLAIMABLE("CLAIMABLE"), @Json(name = "RECLAIMABLE") RECLAIMABLE("RECLAIMABLE"), @Json(name = "UNCLAIMABLE") UNCLAIMABLE("UNCLAIMABLE");
    }

}
