/*
 * Reads and writes BizUserPhotoFeedbackRequest as a JSON object whose only key, feedback, is
 * required and holds one of the FeedbackEnum names. fromJson skips unknown keys, passes the value
 * to the enum adapter from the shared Moshi instance, and builds the request after the object
 * closes. toJson writes the single key through the same adapter and rejects a null request.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [BizUserPhotoFeedbackRequest].
 */
@Suppress("unused")
public class BizUserPhotoFeedbackRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<BizUserPhotoFeedbackRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("feedback")

    /**
     * Resolved from Moshi, so the enum's Json names decide which strings are accepted and written.
     */
    private val feedbackEnumAdapter: JsonAdapter<BizUserPhotoFeedbackRequest.FeedbackEnum> =
        moshi.adapter(BizUserPhotoFeedbackRequest.FeedbackEnum::class.java, emptySet(), "feedback")

    /**
     * Capacity 49 is the 21-character prefix plus 28 for the class name and parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("BizUserPhotoFeedbackRequest)")
    }

    override fun fromJson(reader: JsonReader): BizUserPhotoFeedbackRequest {
        var feedback: BizUserPhotoFeedbackRequest.FeedbackEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than feedback gives -1 and is skipped with its value; a repeated
            // feedback key overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null fails here; a missing key fails when the request is built
                    // below.
                    feedback =
                        feedbackEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "feedback", "feedback", reader
                            )
                }
            }
        }
        reader.endObject()
        return BizUserPhotoFeedbackRequest(
            feedback = feedback ?: throw Util.missingProperty("feedback", "feedback", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
                                          value_: BizUserPhotoFeedbackRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("feedback")
        feedbackEnumAdapter.toJson(writer, value_.feedback)
        writer.endObject()
    }
}
