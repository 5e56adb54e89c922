/*
 * Converts PostProjectHiringConfirmationAnswer to and from a JSON object with the keys
 * answer_alias, business_id, project_id and question_alias. Reading matches each key against the
 * prebuilt options table and decodes its value with one shared String adapter into a local
 * variable. The object is built only after the closing brace, so keys may arrive in any order.
 * Writing emits all four keys in a fixed order. Both directions reject null: toJson rejects a null
 * whole value, and fromJson rejects a null in any single field.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class PostProjectHiringConfirmationAnswerJsonAdapter(moshi: Moshi) :
        JsonAdapter<PostProjectHiringConfirmationAnswer>() {
    /**
     * The key order here fixes the indexes that selectName returns, from answer_alias at 0 to
     * question_alias at 3, and these must line up with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("answer_alias", "business_id",
            "project_id", "question_alias")

    /**
     * One String adapter serves all four fields; the trailing name only labels the field for
     * Moshi's error reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "answerAlias")

    public override fun fromJson(reader: JsonReader): PostProjectHiringConfirmationAnswer {
        var answerAlias: String? = null
        var businessId: String? = null
        var projectId: String? = null
        var questionAlias: String? = null
        reader.beginObject()
        // A repeated key overwrites its earlier local, so the last occurrence in the object wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required key throws at once, naming both the
                    // Kotlin property and the JSON key.
                    answerAlias = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("answerAlias", "answer_alias", reader)
                }
                1 -> {
                    businessId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("businessId", "business_id", reader)
                }
                2 -> {
                    projectId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("projectId", "project_id", reader)
                }
                3 -> {
                    questionAlias = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("questionAlias", "question_alias", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty here; for
        // example, an object without project_id fails even when the other three values are valid.
        return PostProjectHiringConfirmationAnswer(
            answerAlias = answerAlias ?: throw Util.missingProperty("answerAlias",
            "answer_alias", reader),
            businessId = businessId ?: throw Util.missingProperty("businessId", "business_id",
            reader),
            projectId = projectId ?: throw Util.missingProperty("projectId", "project_id",
            reader),
            questionAlias = questionAlias ?: throw Util.missingProperty("questionAlias",
            "question_alias", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PostProjectHiringConfirmationAnswer?) {
        // The adapter is non-null by contract; callers that need null written must wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answer_alias")
        stringAdapter.toJson(writer, value_.answerAlias)
        writer.name("business_id")
        stringAdapter.toJson(writer, value_.businessId)
        writer.name("project_id")
        stringAdapter.toJson(writer, value_.projectId)
        writer.name("question_alias")
        stringAdapter.toJson(writer, value_.questionAlias)
        writer.endObject()
    }

    /**
     * A capacity of 57 is the exact length of the appended text.
     */
    public override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(PostProjectHiringConfirmationAnswer)") }
}
