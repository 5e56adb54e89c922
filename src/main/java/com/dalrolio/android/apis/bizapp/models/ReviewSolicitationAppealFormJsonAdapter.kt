/*
 * Converts ReviewSolicitationAppealForm to and from a JSON object with six required keys. fromJson
 * reads each known key with a String, primitive Int or List adapter obtained once from Moshi. It
 * rejects explicit nulls on the spot and skips unknown keys. After the object closes, it checks
 * presence field by field before calling the constructor. toJson writes the six keys in the same
 * order, with the question count written through IntWriter together with the next key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.serialize.IntWriter
import com.dalrolio.android.text.Strings

class ReviewSolicitationAppealFormJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewSolicitationAppealForm>() {
    /**
     * The position of each name here is its case number in fromJson's when; keep the two in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("confirmation_message",
            "instruction_text", "number_of_questions", "questions", "title", "version")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "confirmationMessage")
    /**
     * Looked up for the primitive int type. numberOfQuestions is stored as read and is not
     * compared with the size of questions anywhere in this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "numberOfQuestions")
    /**
     * Types.newParameterizedType builds List<ReviewSolicitationAppealQuestion>, so Moshi returns a
     * list adapter that delegates each element to its adapter for
     * ReviewSolicitationAppealQuestion. An empty JSON array gives an empty list, which passes the
     * null check.
     */
    private val listOfReviewSolicitationAppealQuestionAdapter:
            JsonAdapter<List<ReviewSolicitationAppealQuestion>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, ReviewSolicitationAppealQuestion::class.java), emptySet(), "questions")

    /**
     * A duplicate key overwrites the earlier value. An explicit null throws unexpectedNull during
     * the loop. A key never seen throws missingProperty after endObject, tested in constructor
     * order, so only the first missing field is named; JSON lacking both title and version reports
     * title.
     */
    public override fun fromJson(reader: JsonReader): ReviewSolicitationAppealForm {
        reader.beginObject()
        var confirmationMessage: String? = null
        var instructionText: String? = null
        var numberOfQuestions: Int? = null
        var questions: List<ReviewSolicitationAppealQuestion>? = null
        var title: String? = null
        var version: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unrecognized name is still pending after selectName, so the name and its
                    // whole value, nested or not, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    confirmationMessage = this.stringAdapter.fromJson(reader)
                    if (confirmationMessage == null) {
                        throw Util.unexpectedNull("confirmationMessage",
                                "confirmation_message", reader)
                    }
                }

                1 -> {
                    instructionText = this.stringAdapter.fromJson(reader)
                    if (instructionText == null) {
                        throw Util.unexpectedNull("instructionText", "instruction_text",
                                reader)
                    }
                }

                2 -> {
                    numberOfQuestions = this.intAdapter.fromJson(reader)
                    if (numberOfQuestions == null) {
                        throw Util.unexpectedNull("numberOfQuestions", "number_of_questions",
                                reader)
                    }
                }

                3 -> {
                    questions = this.listOfReviewSolicitationAppealQuestionAdapter.fromJson(reader)
                    if (questions == null) {
                        throw Util.unexpectedNull("questions", "questions", reader)
                    }
                }

                4 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                5 -> {
                    version = this.stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
            }
        }

        reader.endObject()
        return if (confirmationMessage == null) {
            throw Util.missingProperty("confirmationMessage", "confirmation_message",
                    reader)
        } else if (instructionText == null) {
            throw Util.missingProperty("instructionText", "instruction_text", reader)
        } else if (numberOfQuestions == null) {
            throw Util.missingProperty("numberOfQuestions", "number_of_questions",
                    reader)
        } else if (questions == null) {
            throw Util.missingProperty("questions", "questions", reader)
        } else if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        } else if (version == null) {
            throw Util.missingProperty("version", "version", reader)
        } else {
            ReviewSolicitationAppealForm(confirmationMessage, instructionText,
                    numberOfQuestions, questions, title, version)
        }
    }

    public override fun toJson(writer: JsonWriter, value: ReviewSolicitationAppealForm?) {
        if (value == null) {
            // Null is rejected rather than written; wrapping with nullSafe() writes a JSON null
            // before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("confirmation_message")
            this.stringAdapter.toJson(writer, value.confirmationMessage)
            writer.name("instruction_text")
            this.stringAdapter.toJson(writer, value.instructionText)
            writer.name("number_of_questions")
            // The helper receives the number_of_questions value and the next key, questions, whose
            // value the following line writes. These two calls must stay adjacent and in this
            // order for the output to pair each key with its value.
            IntWriter.writeIntThenName(value.numberOfQuestions, this.intAdapter, writer, "questions")
            this.listOfReviewSolicitationAppealQuestionAdapter.toJson(writer, value.questions)
            writer.name("title")
            this.stringAdapter.toJson(writer, value.title)
            writer.name("version")
            this.stringAdapter.toJson(writer, value.version)
            writer.endObject()
        }
    }

    public override fun toString(): String {
        return Strings.build(50, "GeneratedJsonAdapter(ReviewSolicitationAppealForm)",
                "StringBuilder(capacity).\u2026builderAction).toString()")
    }
}
