package com.dalrolio.android.model.messaging.app

import com.squareup.moshi.Json

/**
 * An answer offered by an image question: the text shown, the id reported when it is chosen and
 * the image shown with it.
 */
data class QocAnswer(
    @Json(name = "text") val text: String,
    @Json(name = "id") val id: String,
    @Json(name = "image_url") val imageUrl: String
) {
    val value: String
        get() = text

    val label: String
        get() = id
}
