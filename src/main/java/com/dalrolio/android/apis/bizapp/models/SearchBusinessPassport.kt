package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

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

    @JsonName(name = "formatted_address")
    val formattedAddress: String,

    @JsonName(name = "id")
    val id: String,

    @JsonName(name = "name")
    val name: String,

    @JsonName(name = "claimability_status")
    val claimabilityStatus: SearchBusinessPassport.ClaimabilityStatusEnum,

    @JsonName(name = "photo")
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
        @JsonName(name = "CLAIMED") CLAIMED("CLAIMED"), @JsonName(name = "CLAIMABLE") CLAIMABLE("CLAIMABLE"), @JsonName(name = "RECLAIMABLE") RECLAIMABLE("RECLAIMABLE"), @JsonName(name = "UNCLAIMABLE") UNCLAIMABLE("UNCLAIMABLE");
    }

}
