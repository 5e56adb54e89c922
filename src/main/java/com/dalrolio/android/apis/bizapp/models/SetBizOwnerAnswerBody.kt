package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Represents a set biz owner answer request body.
 */
@JsonClass(generateAdapter = true)
data class SetBizOwnerAnswerBody(
    @param:Json(name ="text") @field:Json(name ="text") val text: String
)
