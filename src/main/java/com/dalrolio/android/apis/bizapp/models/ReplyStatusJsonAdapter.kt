/*
 * Reads and writes ReplyStatus as a JSON object with two required members. fromJson maps keys to
 * indexes through options, passes the user object to the BizUser adapter and the reply type to the
 * enum adapter, and skips unknown keys. It builds ReplyStatus after endObject: an explicit null
 * fails at once, and an absent member fails at construction. toJson writes both members in options
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ReplyStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ReplyStatus>() {

    /**
     * Index 0 feeds bizUser and index 1 feeds replyType in fromJson, so this order fixes the
     * branch numbers.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("", "reply_type")

    private val bizUserAdapter: JsonAdapter<BizUser> = moshi.adapter(BizUser::class.java,
        emptySet(), "")

    private val replyTypeEnumAdapter: JsonAdapter<ReplyStatus.ReplyTypeEnum> =
        moshi.adapter(ReplyStatus.ReplyTypeEnum::class.java, emptySet(), "replyType")

    override fun toString(): String = "GeneratedJsonAdapter(ReplyStatus)"

    override fun fromJson(reader: JsonReader): ReplyStatus = reader.run {
        var bizUser: BizUser? = null
        var replyType: ReplyStatus.ReplyTypeEnum? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> bizUser = bizUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("", "", reader)
                1 -> replyType = replyTypeEnumAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("replyType", "reply_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        return ReplyStatus(
            bizUser = bizUser ?: throw Util.missingProperty("", "", reader),
            replyType = replyType ?: throw Util.missingProperty("replyType", "reply_type", reader)
        )
    }

    /**
     * Throws on a null ReplyStatus; wrapping the adapter with nullSafe() is what lets null be
     * written.
     */
    override fun toJson(writer: JsonWriter, value: ReplyStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("")
            bizUserAdapter.toJson(writer, value.bizUser)
            name("reply_type")
            replyTypeEnumAdapter.toJson(writer, value.replyType)
            endObject()
        }
    }
}
