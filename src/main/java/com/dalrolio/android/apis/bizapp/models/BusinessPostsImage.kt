package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class BusinessPostsImage(
    @JsonName(name = "encid")
    public val encid: String,
)
