/*
 * Holds the single required business_id field, exposed as the non-null businessId.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class NewBizResponseV1(
    @Json(name = "business_id")
    public val businessId: String
)
