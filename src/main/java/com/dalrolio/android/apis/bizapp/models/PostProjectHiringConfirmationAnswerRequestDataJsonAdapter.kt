/*
 * Converts PostProjectHiringConfirmationAnswerRequestData to and from a JSON object whose single
 * "answer" key holds a nested answer object. The nested value is read and written through the
 * answer adapter obtained from Moshi, so all of that adapter's per-field rules apply inside it.
 * Unknown keys at this level are skipped. A null answer throws as soon as it is read, and an
 * absent one throws after the object closes.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class PostProjectHiringConfirmationAnswerRequestDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<PostProjectHiringConfirmationAnswerRequestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("answer")

    /**
     * This adapter is resolved from Moshi at construction, so the Moshi instance passed in must be
     * able to supply an adapter for the nested answer type.
     */
    private val postProjectHiringConfirmationAnswerAdapter: JsonAdapter<PostProjectHiringConfirmationAnswer>
            = moshi.adapter(PostProjectHiringConfirmationAnswer::class.java, emptySet(), "answer")

    public override fun fromJson(reader: JsonReader): PostProjectHiringConfirmationAnswerRequestData {
        var answer: PostProjectHiringConfirmationAnswer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    answer = postProjectHiringConfirmationAnswerAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("answer", "answer", reader)
                }
            }
        }
        reader.endObject()
        return PostProjectHiringConfirmationAnswerRequestData(
            answer = answer ?: throw Util.missingProperty("answer", "answer", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PostProjectHiringConfirmationAnswerRequestData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answer")
        // The nested adapter writes the inner object's own braces and keys between this name and
        // endObject.
        postProjectHiringConfirmationAnswerAdapter.toJson(writer, value_.answer)
        writer.endObject()
    }

    /**
     * A capacity of 68 matches the length of the appended text exactly.
     */
    public override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(PostProjectHiringConfirmationAnswerRequestData)") }
}
