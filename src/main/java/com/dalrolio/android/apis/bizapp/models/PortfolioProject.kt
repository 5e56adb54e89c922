package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Parameters:
 *  - photo: The photo model object.
 *  - subtitle: Project's subtitle.
 *  - title: Project's title.
 *  - isPhotoGrayScale: Represents whether the user set the photo to grayscale or not.
 *  - link: Represents any external link that is associated with the project.
 *  - linkAction: Represents the type of external link that is associated with the project.
 */
@JsonClass(generateAdapter = true)
data class PortfolioProject(
    @JsonName(name = "photo") val photo: Photo,
    @JsonName(name = "subtitle") val subtitle: String,
    @JsonName(name = "title") val title: String,
    @JsonName(name = "is_photo_gray_scale") val isPhotoGrayScale: Boolean? = null,
    @JsonName(name = "link") val link: String? = null,
    @JsonName(name = "link_action") val linkAction: BizActionModel? = null,
)
