package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Contains information about a draft.
 */
@JsonClass(generateAdapter = true)
data class PortfolioDraftSummaryResponse(
    /** The unique identifier for the portfolio draft. */
    @Json(name = "id") val id: String,
    /** Is this an unpublished draft from the administrator. */
    @Json(name = "is_from_admin") val isFromAdmin: Boolean,
    /** True when the draft can be published. */
    @Json(name = "is_publishable") val isPublishable: Boolean,
    /** The number of photos attached to this portfolio draft. */
    @Json(name = "photo_count") val photoCount: Int,
    /** ID of the cover photo. */
    @XNullable @Json(name = "cover_photo_id") val coverPhotoId: String? = null,
    /** The name of the draft project. */
    @XNullable @Json(name = "name") val name: String? = null
)
