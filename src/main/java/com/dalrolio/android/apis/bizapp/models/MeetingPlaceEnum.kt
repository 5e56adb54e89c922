package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * No generated adapter; each constant's JSON name and value string are identical, so renaming one
 * requires changing both.
 */
@JsonClass(generateAdapter = false)
enum class MeetingPlaceEnum(val value: String){
    /**
     * Wire form is the constant name itself; keep it in step with value when adding entries.
     */
    @JsonName(name = "BUSINESS_TO_CONSUMER")
    BUSINESS_TO_CONSUMER("BUSINESS_TO_CONSUMER"),
    
    @JsonName(name = "CONSUMER_TO_BUSINESS")
    CONSUMER_TO_BUSINESS("CONSUMER_TO_BUSINESS"),
    
    @JsonName(name = "THIRD_PARTY_LOCATION")
    THIRD_PARTY_LOCATION("THIRD_PARTY_LOCATION")
    
}
