package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 *  Photo Type
 *
 * @property value the value of the enumerated member
 */
@JsonClass(generateAdapter = false)
enum class LogoPhotoPhotoType(val value: String) {
    /**
     * The JSON name and the value string are kept identical; changing one without the other makes
     * serialized and reported values disagree.
     */
    @Json(name = "businessregularlogo")
    BUSINESSREGULARLOGO("businessregularlogo"),
    @Json(name = "connectlogo")
    CONNECTLOGO("connectlogo");
}
