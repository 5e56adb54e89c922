package com.dalrolio.android.apis.bizapp.models

/**
 * Map of business info
 *
 */
@com.dalrolio.android.json.JsonClass(generateAdapter = true)
data class BusinessInfoMap(

    @com.dalrolio.android.json.JsonName(name = "address")
    val address: BusinessAddressSection,

    @com.dalrolio.android.json.JsonName(name = "location")
    val location: BusinessLocationSection,

    @com.dalrolio.android.json.JsonName(name = "name")
    val name: BusinessNameSection,

    @com.dalrolio.android.json.JsonName(name = "phone")
    val phone: BusinessPhoneSection,

    @com.dalrolio.android.json.JsonName(name = "website")
    val website: BusinessWebsiteSection,

    @com.dalrolio.android.json.JsonName(name = "menu")
    val menu: BusinessMenuSection? = null,

    @com.dalrolio.android.json.JsonName(name = "service_area")
    val serviceArea: BusinessServiceAreaSection? = null
)
