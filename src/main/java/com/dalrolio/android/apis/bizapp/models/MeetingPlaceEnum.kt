/*
 * Lists the three meeting-place kinds, each bound to the same JSON string it carries in value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = false)
enum class MeetingPlaceEnum(val value: String){
    @Json(name = "BUSINESS_TO_CONSUMER")
    BUSINESS_TO_CONSUMER("BUSINESS_TO_CONSUMER"),
    
    @Json(name = "CONSUMER_TO_BUSINESS")
    CONSUMER_TO_BUSINESS("CONSUMER_TO_BUSINESS"),
    
    @Json(name = "THIRD_PARTY_LOCATION")
    THIRD_PARTY_LOCATION("THIRD_PARTY_LOCATION")
    
}
