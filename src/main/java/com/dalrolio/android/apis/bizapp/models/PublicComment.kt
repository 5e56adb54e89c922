package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A public comment
 *
 * @param canEdit True if the current business user can edit the comment
 * @param isFromCurrentBizUser True if the current business user placed the comment
 * @param timeUpdated The time at which the comment was last updated
 */
@JsonClass(generateAdapter = true)
public data class PublicComment(
    @Json(name = "biz_user")
    public val bizUser: BizUser,
    /* True if the current business user can edit the comment */
    @Json(name = "can_edit")
    public val canEdit: kotlin.Boolean,
    /* True if the current business user placed the comment */
    @Json(name = "is_from_current_biz_user")
    public val isFromCurrentBizUser: kotlin.Boolean,
    @Json(name = "text")
    public val text: kotlin.String,
    /* The time at which the comment was last updated */
    @Json(name = "time_updated")
    public val timeUpdated: kotlin.Int,
)
