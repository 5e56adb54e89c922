package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A text view
 * @param className Class name of text view
 * @param text Text in text view element.
 */
@JsonClass(generateAdapter = true)
data class UserInterfaceTextView(
    @Json(name = "class_name") val className: ClassNameEnum,
  @Json(name = "text") val text: String
) {
    /**
     * Each constant carries its wire string twice, once in the annotation for parsing and once in
     * value; both must change together.
     */
    @JsonClass(generateAdapter = false)
    enum class ClassNameEnum(val value: kotlin.String) {
        @Json(name = "title")
        TITLE("title"),

        @Json(name = "body")
        BODY("body"),

        @Json(name = "footer")
        FOOTER("footer");
    }
}
