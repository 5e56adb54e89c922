package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class User(
    @JsonName(name = "business_photo_count")
    public val businessPhotoCount: Int,
    @JsonName(name = "check_in_count")
    public val checkInCount: Int,
    @JsonName(name = "friend_count")
    public val friendCount: Int,
    @JsonName(name = "id")
    public val `id`: String,
    @JsonName(name = "is_elite")
    public val isElite: Boolean,
    @JsonName(name = "is_ghost_account")
    public val isGhostAccount: Boolean,
    @JsonName(name = "name")
    public val name: String,
    @JsonName(name = "photo")
    public val photo: Photo,
    @JsonName(name = "review_count")
    public val reviewCount: Int,
    @JsonName(name = "video_count")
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
