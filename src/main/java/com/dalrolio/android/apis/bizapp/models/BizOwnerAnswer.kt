package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Owner answer from a business user.
 *
 * @property helpfulVoteCount number of helpful votes for this answer
 * @property id unique id for this answer
 * @property text text content of the answer
 * @property timeUpdated last time this answer was updated
 * @property bizUser biz user who wrote this answer
 * @property permissions permissions for this owner answer
 * @property shareUrl share url for this answer
 */
@JsonClass(generateAdapter = true)
public data class BizOwnerAnswer(
    @JsonName(name = "helpful_vote_count")
    public val helpfulVoteCount: Int,
    @JsonName(name = "id")
    public val id: String,
    @JsonName(name = "text")
    public val text: String,
    @JsonName(name = "time_updated")
    public val timeUpdated: Int,
    @JsonName(name = "biz_user")
    public val bizUser: BizUser,
    @JsonName(name = "permissions")
    public val permissions: BizOwnerAnswerPermissions,
    @JsonName(name = "share_url")
    public val shareUrl: String? = null,
)
