package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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
    @Json(name = "photo") val photo: Photo,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "title") val title: String,
    @Json(name = "is_photo_gray_scale") val isPhotoGrayScale: Boolean? = null,
    @Json(name = "link") val link: String? = null,
    @Json(name = "link_action") val linkAction: BizActionModel? = null,
)
