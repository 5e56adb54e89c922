package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class PostResendConfirmationEmailV1Response(
    @JsonName(name = "message") val message : String? = null
)
