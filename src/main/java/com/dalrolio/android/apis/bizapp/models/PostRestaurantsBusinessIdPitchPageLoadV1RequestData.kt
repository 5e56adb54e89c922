package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class PostRestaurantsBusinessIdPitchPageLoadV1RequestData(
    @JsonName(name = "biz_user_id") val bizUserId : String
)
