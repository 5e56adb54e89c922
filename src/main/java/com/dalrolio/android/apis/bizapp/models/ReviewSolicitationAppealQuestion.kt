package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only listItems has a default, so it is the one field a JSON object may omit; the other three
 * must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class ReviewSolicitationAppealQuestion(
    @JsonName(name = "question_id")
    val questionId: String,
    @JsonName(name = "question_text")
    val questionText: String,
    @JsonName(name = "type")
    val type: TypeEnum,
    @JsonName(name = "list_items")
    val listItems: List<String>? = null
) {
    /**
     * Values are read and written as the exact upper-case strings; no adapter is generated for
     * this enum.
     */
    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: String) {
        @JsonName(name = "TEXT") TEXT("TEXT"),
        @JsonName(name = "LIST") LIST("LIST");
    }
}
