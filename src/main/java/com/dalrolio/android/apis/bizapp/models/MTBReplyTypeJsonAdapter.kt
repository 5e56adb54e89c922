/*
 * Converts MTBReplyType to and from a one-key JSON object, passing the reply_type value to the
 * adapter Moshi provides for ReplyTypeEnum.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MTBReplyTypeJsonAdapter(moshi: Moshi) : JsonAdapter<MTBReplyType>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("reply_type")

    private val replyTypeEnumAdapter: JsonAdapter<MTBReplyType.ReplyTypeEnum> =
            moshi.adapter<MTBReplyType.ReplyTypeEnum>(
                    MTBReplyType.ReplyTypeEnum::class.java, emptySet(), "replyType")

    override fun toString(): String =
            buildString(34) { append("GeneratedJsonAdapter(").append("MTBReplyType").append(')') }

    override fun fromJson(reader: JsonReader): MTBReplyType {
        var replyType: MTBReplyType.ReplyTypeEnum? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unknown keys are skipped, a null reply_type throws right away, and a
                    // repeated key keeps the last value.
                    replyType = replyTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "replyType", "reply_type", reader)
                }
            }
        }
        reader.endObject()
        // With a single required field there is no bitmask or defaults constructor; an object
        // lacking reply_type throws missingProperty.
        @Suppress("UNCHECKED_CAST")
        return MTBReplyType(
                replyType = replyType ?: throw Util.missingProperty(
                        "replyType", "reply_type", reader))
    }

    /**
     * Throws on a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MTBReplyType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("reply_type")
        replyTypeEnumAdapter.toJson(writer, value.replyType)

        writer.endObject()
    }
}
