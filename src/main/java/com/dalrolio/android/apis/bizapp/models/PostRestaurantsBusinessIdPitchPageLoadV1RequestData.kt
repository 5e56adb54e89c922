package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class PostRestaurantsBusinessIdPitchPageLoadV1RequestData(
    @JsonName(name = "biz_user_id") val bizUserId : String
)
