package com.dalrolio.android.apis.bizapp.models

/**
 * Map of business info
 *
 */
@com.squareup.moshi.JsonClass(generateAdapter = true)
data class BusinessInfoMap(

    @com.squareup.moshi.Json(name = "address")
    val address: BusinessAddressSection,

    @com.squareup.moshi.Json(name = "location")
    val location: BusinessLocationSection,

    @com.squareup.moshi.Json(name = "name")
    val name: BusinessNameSection,

    @com.squareup.moshi.Json(name = "phone")
    val phone: BusinessPhoneSection,

    @com.squareup.moshi.Json(name = "website")
    val website: BusinessWebsiteSection,

    @com.squareup.moshi.Json(name = "menu")
    val menu: BusinessMenuSection? = null,

    @com.squareup.moshi.Json(name = "service_area")
    val serviceArea: BusinessServiceAreaSection? = null
)
