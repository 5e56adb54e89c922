/*
 * Converts between a BizMessagePreview and a JSON object with the keys is_read, last_sender,
 * message_id and message_time, in both directions. Reading walks the object once. It matches each
 * key against options by position and stores the decoded value in a local nullable slot. The model
 * is built only after the closing brace, when every slot is checked. Nested values are handled by
 * delegate adapters taken from the Moshi instance at construction. Writing emits all four keys in
 * the same fixed order through those same delegates.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BizMessagePreviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BizMessagePreview>() {
    /**
     * Each key's position here is its branch number in the when of fromJson: is_read is 0 and
     * message_time is 3. Reordering this list without renumbering the branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_read", "last_sender",
            "message_id", "message_time")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isRead")

    private val minimalUserAdapter: JsonAdapter<MinimalUser> =
            moshi.adapter(MinimalUser::class.java, emptySet(), "lastSender")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "messageId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "messageTime")

    public override fun fromJson(reader: JsonReader): BizMessagePreview {
        var isRead: Boolean? = null
        var lastSender: MinimalUser? = null
        var messageId: String? = null
        var messageTime: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched key, or -1 for a key not in options. If
            // a key repeats, the later value overwrites the earlier one, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with an explicit JSON null fails here through
                    // unexpectedNull. A key that is absent altogether is reported later by
                    // missingProperty.
                    isRead = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isRead",
                            "is_read", reader)
                }
                1 -> {
                    lastSender = minimalUserAdapter.fromJson(reader) ?: throw unexpectedNull("lastSender",
                            "last_sender", reader)
                }
                2 -> {
                    messageId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("messageId",
                            "message_id", reader)
                }
                3 -> {
                    messageTime = intAdapter.fromJson(reader) ?: throw unexpectedNull("messageTime",
                            "message_time", reader)
                }
                -1 -> {
                    // On -1 the name has not been consumed. Both the name and its whole value,
                    // even a nested object or array, must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in the order written. For an empty object {}, the error
        // therefore names is_read first.
        return BizMessagePreview(
                isRead = isRead ?: throw missingProperty("isRead", "is_read", reader),
                lastSender = lastSender ?: throw missingProperty("lastSender", "last_sender",
                        reader),
                messageId = messageId ?: throw missingProperty("messageId", "message_id", reader),
                messageTime = messageTime ?: throw missingProperty("messageTime", "message_time",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BizMessagePreview?) {
        if (value_ == null) {
            // A null value is refused outright. Callers that need null output must use the
            // nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_read")
        booleanAdapter.toJson(writer, value_.isRead)
        writer.name("last_sender")
        minimalUserAdapter.toJson(writer, value_.lastSender)
        writer.name("message_id")
        stringAdapter.toJson(writer, value_.messageId)
        writer.name("message_time")
        intAdapter.toJson(writer, value_.messageTime)
        writer.endObject()
    }

    public override fun toString(): String {
        // Returns a fixed label naming the model type, which is useful in logs and error text.
        return "GeneratedJsonAdapter(BizMessagePreview)"
    }
}
