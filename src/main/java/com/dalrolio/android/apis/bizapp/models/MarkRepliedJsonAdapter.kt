/*
 * Moshi adapter that converts MarkReplied to and from a JSON object. fromJson reads keys in any
 * order into local variables, skips unknown keys, and records which optional keys were present in
 * a bitmask. If every optional key was present, it calls the primary constructor. Otherwise it
 * calls a reflected defaults constructor, found once and then cached in constructorRef. toJson
 * writes all four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MarkRepliedJsonAdapter(moshi: Moshi) : JsonAdapter<MarkReplied>() {

    /**
     * Capacity 33 is the exact length: 21 characters for "GeneratedJsonAdapter(", 11 for
     * MarkReplied and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("MarkReplied").append(')')
        }

    /**
     * selectName returns an index into this list, so the when branches 0 to 3 in fromJson rely on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("can_mark_replied",
            "explanation", "reply_type", "time_created")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "canMarkReplied")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "explanation")

    private val nullableReplyTypeEnumAdapter: JsonAdapter<MarkReplied.ReplyTypeEnum?> =
            moshi.adapter(MarkReplied.ReplyTypeEnum::class.java, emptySet(), "replyType")

    /**
     * The boxed Int class gives a null-accepting adapter, so a JSON null for time_created becomes
     * a null timeCreated.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "timeCreated")

    @Volatile
    private var constructorRef: Constructor<MarkReplied>? = null

    public override fun fromJson(reader: JsonReader): MarkReplied {
        var canMarkReplied: Boolean? = null
        var explanation: String? = null
        var replyType: MarkReplied.ReplyTypeEnum? = null
        var timeCreated: Int? = null
        // One bit per optional property; a bit is cleared once that property has been read
        var `mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // can_mark_replied is required and has no default, so it gets no mask bit and
                    // an explicit null throws immediately.
                    canMarkReplied = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("canMarkReplied", "can_mark_replied", reader)
                }
                1 -> {
                    explanation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    replyType = nullableReplyTypeEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    timeCreated = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // With all three optional keys read, bits 1, 2 and 3 are cleared from -1, giving
        // 0xfffffff1, so no defaults are needed and reflection is avoided.
        if (`mask0` == 0xfffffff1.toInt()) {
            return MarkReplied(
                canMarkReplied = canMarkReplied ?: throw Util.missingProperty("canMarkReplied",
                        "can_mark_replied", reader)
            , explanation = explanation, replyType = replyType, timeCreated = timeCreated)
        }
        // Some optional properties were absent: use the synthetic constructor that fills in defaults
        val localConstructor = constructorRef ?:
                MarkReplied::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, MarkReplied.ReplyTypeEnum::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The constructor is stored only after a successful lookup, so later calls reuse it.
            constructorRef = it }
        // Set mask bits mark the parameters that should take their defaults; for example, reading
        // only explanation leaves 0xfffffffd, so replyType and timeCreated fall back to null.
        return localConstructor.newInstance(
            canMarkReplied ?: throw Util.missingProperty("canMarkReplied", "can_mark_replied", reader),
            explanation, replyType, timeCreated, `mask0`, null)
    }

    /**
     * Every key is always written; a null optional field goes out as JSON null, unless the writer
     * is set to drop null values.
     */
    public override fun toJson(writer: JsonWriter, value: MarkReplied?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("can_mark_replied")
        booleanAdapter.toJson(writer, value.canMarkReplied)
        writer.name("explanation")
        nullableStringAdapter.toJson(writer, value.explanation)
        writer.name("reply_type")
        nullableReplyTypeEnumAdapter.toJson(writer, value.replyType)
        writer.name("time_created")
        nullableIntAdapter.toJson(writer, value.timeCreated)
        writer.endObject()
    }
}
