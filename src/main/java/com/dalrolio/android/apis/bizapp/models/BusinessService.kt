package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Both id and name are required, non-null strings.
 */
@JsonClass(generateAdapter = true)
public data class BusinessService(
    @JsonName(name = "id")
    public val id: String,
    @JsonName(name = "name")
    public val name: String
)
