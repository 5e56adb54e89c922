/*
 * Converts ReviewSolicitationAppealSubmission to and from JSON with the keys answers and version.
 * fromJson sends each key to its child adapter, skips unknown keys, and rejects a null or missing
 * value for either key. toJson writes both keys in that order. Neither property has a default, so
 * the model is always built directly, without a mask or reflection.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.text.Strings
import kotlin.collections.emptySet

class ReviewSolicitationAppealSubmissionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReviewSolicitationAppealSubmission>() {

    /**
     * Index 0 is answers and index 1 is version, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("answers", "version")

    /**
     * Each array element is decoded by the adapter Moshi provides for
     * ReviewSolicitationAppealAnswer, and an empty array is accepted.
     */
    private val listOfReviewSolicitationAppealAnswerAdapter: JsonAdapter<List<ReviewSolicitationAppealAnswer>>
            = moshi.adapter(Types.newParameterizedType(List::class.java, ReviewSolicitationAppealAnswer::class.java),
            emptySet(), "answers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "version")

    override fun toString(): String = Strings.withCapacity(56,
            "GeneratedJsonAdapter(ReviewSolicitationAppealSubmission)", "StringBuilder(capacity).\u2026b" +
            "uilderAction).toString()")

    override fun fromJson(reader: JsonReader): ReviewSolicitationAppealSubmission {
        reader.beginObject()
        // A null after the loop means the key was absent; a repeated key overwrites the earlier
        // value.
        var answers: List<ReviewSolicitationAppealAnswer>? = null
        var version: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    answers = listOfReviewSolicitationAppealAnswerAdapter.fromJson(reader)
                    // An explicit null fails here with unexpectedNull, before the object is
                    // finished.
                    if(answers == null) throw Util.unexpectedNull("answers", "answers", reader)
                    continue
                }
                1 -> {
                    version = stringAdapter.fromJson(reader)
                    if(version == null) throw Util.unexpectedNull("version", "version", reader)
                    continue
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()

        // Absence is only known once the whole object has been read, so these checks come after
        // endObject. Example: {"version":"2"} gets through the loop and fails here on answers.
        if (answers == null) throw Util.missingProperty("answers", "answers", reader)
        if (version == null) throw Util.missingProperty("version", "version", reader)

        return ReviewSolicitationAppealSubmission(
            answers = answers,
            version = version
        )
    }

    override fun toJson(writer: JsonWriter, value: ReviewSolicitationAppealSubmission?) {
        // A null model throws here; wrapping the adapter in nullSafe writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("answers")
        listOfReviewSolicitationAppealAnswerAdapter.toJson(writer, value.answers)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
