/*
 * Reads and writes ReviewSolicitationAppealAnswer as a JSON object whose three keys are all
 * required strings. fromJson collects values by key into nullable locals, skips unknown keys, and
 * builds the answer only after the object closes and every value is present. toJson writes the
 * three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.dalrolio.android.text.Strings

class ReviewSolicitationAppealAnswerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewSolicitationAppealAnswer>() {
    /**
     * The index of each name here is its case number in fromJson's when.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("answer_text", "question_id",
            "question_text")

    /**
     * A single String adapter serves all three fields; the label argument only names the property
     * in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "answerText")

    /**
     * A key given twice keeps its later value. A JSON null throws unexpectedNull as soon as it is
     * read. An absent key throws missingProperty after endObject, checked in the order answerText,
     * questionId, questionText, so only the first missing key is reported.
     */
    public override fun fromJson(reader: JsonReader): ReviewSolicitationAppealAnswer {
        reader.beginObject()
        var answerText: String? = null
        var questionId: String? = null
        var questionText: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // skipName is needed because selectName leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    answerText = stringAdapter.fromJson(reader)
                    if (answerText == null) {
                        throw Util.unexpectedNull("answerText", "answer_text", reader)
                    }
                }

                1 -> {
                    questionId = this.stringAdapter.fromJson(reader)
                    if (questionId == null) {
                        throw Util.unexpectedNull("questionId", "question_id", reader)
                    }
                }

                2 -> {
                    questionText = this.stringAdapter.fromJson(reader)
                    if (questionText == null) {
                        throw Util.unexpectedNull("questionText", "question_text", reader)
                    }
                }
            }
        }

        reader.endObject()
        return if (answerText == null) {
            throw Util.missingProperty("answerText", "answer_text", reader)
        } else if (questionId == null) {
            throw Util.missingProperty("questionId", "question_id", reader)
        } else if (questionText == null) {
            throw Util.missingProperty("questionText", "question_text", reader)
        } else {
            ReviewSolicitationAppealAnswer(answerText, questionId, questionText)
        }
    }

    public override fun toJson(writer: JsonWriter, value: ReviewSolicitationAppealAnswer?) {
        if (value == null) {
            // Null is rejected rather than written; wrap the adapter with nullSafe() to write
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("answer_text")
            this.stringAdapter.toJson(writer, value.answerText)
            writer.name("question_id")
            this.stringAdapter.toJson(writer, value.questionId)
            writer.name("question_text")
            this.stringAdapter.toJson(writer, value.questionText)
            writer.endObject()
        }
    }

    public override fun toString(): String {
        return Strings.build(52, "GeneratedJsonAdapter(ReviewSolicitationAppealAnswer)",
            "StringBuilder(capacity).\u2026builderAction).toString()")
    }
}
