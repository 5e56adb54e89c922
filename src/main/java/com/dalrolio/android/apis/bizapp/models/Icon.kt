package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class Icon(

    @JsonName(name = "name") @field:JsonName(name = "name")
    val name: String,

    @JsonName(name = "url") @field:JsonName(name = "url")
    val url: String? = null
)
