package com.dalrolio.android.model.messaging.app

import com.squareup.moshi.Json

/**
 * One question of the questions-on-composer flow: what it asks, how it is answered (type, choices,
 * image answers) and whether it offers an "other" answer or may be skipped.
 */
data class QocQuestion(
    @Json(name = "choices") val choices: ArrayList<String>,
    @Json(name = "id") val id: String,
    @Json(name = "text") val text: String,
    @Json(name = "placeholder") val placeholder: String?,
    @Json(name = "type") val type: Type,
    @Json(name = "has_other_option") val hasOtherOption: Boolean,
    @Json(name = "is_skippable") val isSkippable: Boolean,
    @Json(name = "answers") val answers: List<QocAnswer>
) {
    /** The question's key: answers are reported under it. */
    val alias: String
        get() = id

    val hint: String?
        get() = placeholder

    val options: List<String>
        get() = choices

    val answerTexts: List<String>
        get() = choices

    val allowsOther: Boolean
        get() = hasOtherOption

    enum class Type {
        TEXT,
        LOCATION,
        RADIO,
        RADIO_IMAGE,
        SIMPLE_IMAGE_RADIO,
        CHECKBOX,
        PHOTOS
    }
}
