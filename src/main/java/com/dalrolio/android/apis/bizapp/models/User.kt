/*
 * Holds a user's profile summary: counts of business photos, check-ins, friends, reviews and
 * videos, two Boolean flags, a name, an id and a Photo value. No property is nullable or has a
 * default, so the generated adapter requires all ten keys. toString is overridden to list the
 * fields in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Equality and hashCode come from the data class and cover all ten properties, including photo.
 */
@JsonClass(generateAdapter = true)
public data class User(
    @Json(name = "business_photo_count")
    public val businessPhotoCount: Int,
    @Json(name = "check_in_count")
    public val checkInCount: Int,
    @Json(name = "friend_count")
    public val friendCount: Int,
    @Json(name = "id")
    public val `id`: String,
    @Json(name = "is_elite")
    public val isElite: Boolean,
    @Json(name = "is_ghost_account")
    public val isGhostAccount: Boolean,
    @Json(name = "name")
    public val name: String,
    @Json(name = "photo")
    public val photo: Photo,
    @Json(name = "review_count")
    public val reviewCount: Int,
    @Json(name = "video_count")
    public val videoCount: Int,
) {
    // The id follows friendCount without its own label.
    public override fun toString(): String =
        StringBuilder("User(businessPhotoCount=").append(businessPhotoCount).append(", checkInCount=")
            .append(checkInCount).append(", friendCount=").append(friendCount).append("").append(`id`)
            .append(", isElite=").append(isElite).append(", isGhostAccount=").append(isGhostAccount)
            .append(", name=").append(name).append(", photo=").append(photo).append(", reviewCount=")
            .append(reviewCount).append(", videoCount=").append(videoCount).append("").toString()
}
