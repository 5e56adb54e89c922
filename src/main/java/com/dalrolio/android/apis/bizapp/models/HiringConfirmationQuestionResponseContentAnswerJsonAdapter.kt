/*
 * Converts JSON objects to HiringConfirmationQuestionResponseContentAnswer and back, treating all
 * four string properties as required. A single String adapter serves every property. fromJson
 * collects values into nullable locals in whatever key order the input uses, and toJson writes the
 * four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class HiringConfirmationQuestionResponseContentAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<HiringConfirmationQuestionResponseContentAnswer>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match on; unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alias", "text", "thanks_toast_body", "thanks_toast_header")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "alias")

    /**
     * The capacity 69 equals the length of the appended text.
     */
    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(HiringConfirmationQuestionResponseContentAnswer)")
    }
    override fun fromJson(reader: JsonReader): HiringConfirmationQuestionResponseContentAnswer {
        reader.beginObject()
        var alias: String? = null
        var text: String? = null
        var thanksToastBody: String? = null
        var thanksToastHeader: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra keys in the input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key repeated in the input keeps its last value, since each branch simply
                // reassigns the local.
                0 -> {
                    alias = stringAdapter.fromJson(reader)
                    // Thrown when the key is present with JSON null; the first name is the Kotlin
                    // property and the second the JSON key, both used in the error message.
                    if (alias == null) {
                        throw Util.unexpectedNull("alias", "alias", reader)
                    }
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                2 -> {
                    thanksToastBody = stringAdapter.fromJson(reader)
                    if (thanksToastBody == null) {
                        throw Util.unexpectedNull("thanksToastBody", "thanks_toast_body", reader)
                    }
                }
                3 -> {
                    thanksToastHeader = stringAdapter.fromJson(reader)
                    if (thanksToastHeader == null) {
                        throw Util.unexpectedNull("thanksToastHeader", "thanks_toast_header", reader)
                    }
                }
            }
        }
        // Keys that never appeared are still null at this point and throw c.missingProperty, which is the
        // missing-property error as opposed to the unexpected-null one. The order of keys in the
        // input does not matter.
        reader.endObject()
        return HiringConfirmationQuestionResponseContentAnswer(
            alias = alias ?: throw Util.missingProperty("alias", "alias", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            thanksToastBody = thanksToastBody ?: throw Util.missingProperty("thanksToastBody", "thanks_toast_body", reader),
            thanksToastHeader = thanksToastHeader ?: throw Util.missingProperty("thanksToastHeader", "thanks_toast_header", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HiringConfirmationQuestionResponseContentAnswer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // There is no per-property null check when writing, because all four properties are
        // non-null Kotlin types and each is written as a string.
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("thanks_toast_body")
        stringAdapter.toJson(writer, value.thanksToastBody)
        writer.name("thanks_toast_header")
        stringAdapter.toJson(writer, value.thanksToastHeader)
        writer.endObject()
    }
}
