/*
 * Holds one appeal question decoded from JSON: an id, its text, a TEXT or LIST type, and optional
 * list items that default to null when the key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReviewSolicitationAppealQuestion(
    @Json(name = "question_id")
    val questionId: String,
    @Json(name = "question_text")
    val questionText: String,
    @Json(name = "type")
    val type: TypeEnum,
    @Json(name = "list_items")
    val listItems: List<String>? = null
) {
    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: String) {
        @Json(name = "TEXT") TEXT("TEXT"),
        @Json(name = "LIST") LIST("LIST");
    }
}
