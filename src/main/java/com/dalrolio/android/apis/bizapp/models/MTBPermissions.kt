package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class MTBPermissions(
        @JsonName(name = "can_respond") val canRespond: Boolean,
        @JsonName(name = "explanation") val explanation: String? = null)
