package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * A public comment
 *
 * @param canEdit True if the current business user can edit the comment
 * @param isFromCurrentBizUser True if the current business user placed the comment
 * @param timeUpdated The time at which the comment was last updated
 */
@JsonClass(generateAdapter = true)
public data class PublicComment(
    @JsonName(name = "biz_user")
    public val bizUser: BizUser,
    /* True if the current business user can edit the comment */
    @JsonName(name = "can_edit")
    public val canEdit: kotlin.Boolean,
    /* True if the current business user placed the comment */
    @JsonName(name = "is_from_current_biz_user")
    public val isFromCurrentBizUser: kotlin.Boolean,
    @JsonName(name = "text")
    public val text: kotlin.String,
    /* The time at which the comment was last updated */
    @JsonName(name = "time_updated")
    public val timeUpdated: kotlin.Int,
)
