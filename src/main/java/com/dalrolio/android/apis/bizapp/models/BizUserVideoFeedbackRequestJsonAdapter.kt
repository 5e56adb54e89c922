/*
 * Converts between BizUserVideoFeedbackRequest and a JSON object with one required "feedback"
 * field. The enum value is handed to an adapter obtained from Moshi in the constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BizUserVideoFeedbackRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BizUserVideoFeedbackRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("feedback")

    private val feedbackEnumAdapter:
            JsonAdapter<BizUserVideoFeedbackRequest.FeedbackEnum> =
            moshi.adapter(BizUserVideoFeedbackRequest.FeedbackEnum::class.java, emptySet(),
            "feedback")

    /**
     * Rejects both an explicit null and a missing feedback name, so every returned request carries
     * an enum value. Unknown names are skipped, and a repeated feedback name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BizUserVideoFeedbackRequest {
        var feedback: BizUserVideoFeedbackRequest.FeedbackEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    feedback = feedbackEnumAdapter.fromJson(reader)
                    if (feedback == null) {
                        throw Util.unexpectedNull("feedback", "feedback", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (feedback == null) {
            throw Util.missingProperty("feedback", "feedback", reader)
        }
        return BizUserVideoFeedbackRequest(feedback)
    }

    override fun toJson(writer: JsonWriter, value: BizUserVideoFeedbackRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feedback")
        feedbackEnumAdapter.toJson(writer, value.feedback)
        writer.endObject()
    }

    /**
     * 49 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 27 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("BizUserVideoFeedbackRequest").append(')')
        }
}
