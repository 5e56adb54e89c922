package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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
    @Json(name = "helpful_vote_count")
    public val helpfulVoteCount: Int,
    @Json(name = "id")
    public val id: String,
    @Json(name = "text")
    public val text: String,
    @Json(name = "time_updated")
    public val timeUpdated: Int,
    @Json(name = "biz_user")
    public val bizUser: BizUser,
    @Json(name = "permissions")
    public val permissions: BizOwnerAnswerPermissions,
    @Json(name = "share_url")
    public val shareUrl: String? = null,
)
