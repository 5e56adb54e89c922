package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Where a business is: its address parts and its map position.
 */
@JsonClass(generateAdapter = true)
data class BusinessAddressAndLocationData(
    @Json(name = "city")
    val city: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "accuracy")
    val accuracy: Double,
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double,
    @Json(name = "address1")
    val address1: String? = null,
    @Json(name = "address2")
    val address2: String? = null,
    @Json(name = "address3")
    val address3: String? = null,
    @Json(name = "alternate_en_address1")
    val alternateEnAddress1: String? = null,
    @Json(name = "alternate_en_address2")
    val alternateEnAddress2: String? = null,
    @Json(name = "flow")
    val flow: FlowEnum? = null,
    @Json(name = "state")
    val state: String? = null,
    @Json(name = "zip")
    val zip: String? = null,
    @Json(name = "comments")
    val comments: String? = null,
    @Json(name = "display")
    val display: String? = null,
) {
    /**
     * The flow the address is entered in: adding a business or editing one.
     */
    enum class FlowEnum(val value: String) {
        @Json(name = "add_business")
        ADD_BUSINESS("add_business"),
        @Json(name = "edit_business")
        EDIT_BUSINESS("edit_business")
    }
}
