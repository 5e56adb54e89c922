/*
 * Converts AnswerVote to and from a JSON object with the keys answer_id, helpful_vote_count and
 * vote. It uses one delegate adapter per property type, each fetched from the Moshi instance when
 * the adapter is built. fromJson sends each recognised key to its delegate and builds the result
 * only after the object closes, so all three keys must appear with non-null values. toJson writes
 * the same three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AnswerVoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnswerVote>() {
    /**
     * selectName returns the position of the matching key in this list, so this order fixes the 0,
     * 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("answer_id", "helpful_vote_count", "vote")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "answerId",
        )

    /**
     * Int::class.java is the primitive int type, so the non-null Int adapter comes back; the last
     * argument only names the property in lookup error messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "helpfulVoteCount",
        )

    private val voteEnumAdapter: JsonAdapter<AnswerVote.VoteEnum> =
        moshi.adapter(
            AnswerVote.VoteEnum::class.java,
            emptySet(),
            "vote",
        )

    override fun fromJson(reader: JsonReader): AnswerVote {
        reader.beginObject()
        // These start as null so that a key never seen can be reported as missing after the loop;
        // a repeated key simply overwrites the earlier value.
        var answerId: String? = null
        var helpfulVoteCount: Int? = null
        var vote: AnswerVote.VoteEnum? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here at once, which is a different error from the
                // key being absent altogether.
                0 -> {
                    answerId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "answerId",
                                "answer_id",
                                reader,
                            )
                }

                1 -> {
                    helpfulVoteCount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "helpfulVoteCount",
                                "helpful_vote_count",
                                reader,
                            )
                }

                2 -> {
                    vote =
                        voteEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vote", "vote", reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject, in argument order, so the first absent
        // one of answer_id, helpful_vote_count and vote is the one reported.
        return AnswerVote(
            answerId = answerId ?: throw Util.missingProperty("answerId", "answer_id", reader),
            helpfulVoteCount =
                helpfulVoteCount ?: throw Util.missingProperty(
                    "helpfulVoteCount",
                    "helpful_vote_count",
                    reader,
                ),
            vote = vote ?: throw Util.missingProperty("vote", "vote", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AnswerVote?,
    ) {
        // A null AnswerVote is rejected rather than written as JSON null, so callers that need
        // null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answer_id")
        stringAdapter.toJson(writer, value.answerId)
        writer.name("helpful_vote_count")
        intAdapter.toJson(writer, value.helpfulVoteCount)
        writer.name("vote")
        voteEnumAdapter.toJson(writer, value.vote)
        writer.endObject()
    }

    /**
     * The capacity of 32 is the exact length: 21 characters of prefix, 10 of class name and one
     * parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 32) {
            append("GeneratedJsonAdapter(")
            append("AnswerVote")
            append(')')
        }
}
