package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Response holding the identifier of a newly created business.
 */
@JsonClass(generateAdapter = true)
public data class NewBizResponseV1(
    @JsonName(name = "business_id")
    public val businessId: String
)
