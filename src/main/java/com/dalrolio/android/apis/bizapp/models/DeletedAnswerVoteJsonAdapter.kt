/*
 * Serializes DeletedAnswerVote as an object with answer_id and helpful_vote_count. fromJson
 * collects each known key into a nullable local, throws on an explicit null, and skips any other
 * name. After the closing brace it throws if either key never appeared. toJson writes both keys in
 * option order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class DeletedAnswerVoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeletedAnswerVote>() {
    /**
     * selectName returns 0 for answer_id and 1 for helpful_vote_count, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("answer_id",
        "helpful_vote_count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "answerId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "helpfulVoteCount")

    public override fun fromJson(reader: JsonReader): DeletedAnswerVote {
        var answerId: String? = null
        var helpfulVoteCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    answerId = stringAdapter.fromJson(reader)
                    if (answerId == null) throw Util.unexpectedNull("answerId", "answer_id",
                            reader)
                }
                1 -> {
                    // Key order in the JSON does not matter, because each branch only fills its
                    // own local.
                    helpfulVoteCount = intAdapter.fromJson(reader)
                    if (helpfulVoteCount == null) throw Util.unexpectedNull("helpfulVoteCount",
                            "helpful_vote_count", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"answer_id":"a"} reaches here with helpfulVoteCount still null and throws a
        // missing-property error for helpful_vote_count.
        return DeletedAnswerVote(
                answerId = answerId ?: throw Util.missingProperty("answerId", "answer_id", reader),
                helpfulVoteCount = helpfulVoteCount ?: throw Util.missingProperty("helpfulVoteCount",
                        "helpful_vote_count", reader)
        )
    }

    /**
     * Writing a null top-level value throws; wrapping this adapter with nullSafe() emits JSON null
     * instead.
     */
    public override fun toJson(writer: JsonWriter, value: DeletedAnswerVote?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answer_id")
        stringAdapter.toJson(writer, value.answerId)
        writer.name("helpful_vote_count")
        intAdapter.toJson(writer, value.helpfulVoteCount)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(DeletedAnswerVote); 39 sets the builder's initial capacity.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("DeletedAnswerVote")
        append(')')
    }
}
