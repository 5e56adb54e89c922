/*
 * Converts MessagePreview to and from a JSON object with three required keys: message_id,
 * message_text and message_time. fromJson collects values into locals in one pass, then rejects
 * any key that was null or absent. No property has a default, so it calls the constructor
 * directly; toJson writes the three keys in table order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Adapter for Moshi generated object for correct class instance reading/writing.
 */
class MessagePreviewJsonAdapter(moshi: Moshi) : JsonAdapter<MessagePreview>() {
    /**
     * selectName returns positions 0 to 2 from this table, which the when branches in fromJson
     * match, so the order here and the order there must agree.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "message_id",
            "message_text",
            "message_time",
        )
    /**
     * One String adapter serves both messageId and messageText; the property name passed last
     * labels Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "messageId",
    )
    /**
     * message_time must be a whole number within Int range; a value such as 1.5 fails inside this
     * adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "messageTime")

    /**
     * Unknown keys are skipped and a repeated key keeps its last value; the three locals start as
     * null so that an absent key can still be detected after the loop.
     */
    override fun fromJson(reader: JsonReader): MessagePreview {
        var messageId: String? = null
        var messageText: String? = null
        var messageTime: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    messageId = stringAdapter.fromJson(reader)
                    // A JSON null, as in {"message_id":null}, fails at once with unexpectedNull,
                    // which names both the Kotlin property and the JSON key.
                    if (messageId == null) {
                        throw Util.unexpectedNull(
                            "messageId",
                            "message_id",
                            reader,
                        )
                    }
                }

                1 -> {
                    messageText = stringAdapter.fromJson(reader)
                    if (messageText == null) {
                        throw Util.unexpectedNull(
                            "messageText",
                            "message_text",
                            reader,
                        )
                    }
                }

                2 -> {
                    messageTime = intAdapter.fromJson(reader)
                    if (messageTime == null) {
                        throw Util.unexpectedNull(
                            "messageTime",
                            "message_time",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // An object that lacks a key, such as {} or one without message_time, fails here with
        // missingProperty for the first absent key in this check order.
        if (messageId == null) {
            throw Util.missingProperty(
                "messageId",
                "message_id",
                reader,
            )
        }
        if (messageText == null) {
            throw Util.missingProperty(
                "messageText",
                "message_text",
                reader,
            )
        }
        if (messageTime == null) {
            throw Util.missingProperty(
                "messageTime",
                "message_time",
                reader,
            )
        }
        return MessagePreview(
            messageId = messageId,
            messageText = messageText,
            messageTime = messageTime,
        )
    }

    /**
     * A null value is rejected with NullPointerException, so callers writing optional previews
     * need the nullSafe() wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: MessagePreview?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        stringAdapter.toJson(writer, value_.messageId)
        writer.name("message_text")
        stringAdapter.toJson(writer, value_.messageText)
        writer.name("message_time")
        intAdapter.toJson(writer, value_.messageTime)
        writer.endObject()
    }

    /**
     * The capacity 36 matches the result: 21 characters for "GeneratedJsonAdapter(", 14 for
     * "MessagePreview" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(")
            append("MessagePreview")
            append(')')
        }
}
