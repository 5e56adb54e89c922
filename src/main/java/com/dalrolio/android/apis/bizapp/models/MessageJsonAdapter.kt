/*
 * Converts a Message to and from a JSON object through Moshi, using adapters that are obtained
 * once from the Moshi instance when the adapter is built. fromJson matches each key against a
 * fixed name table and keeps its value in a local. A bit mask records which of the last three
 * values appeared. The Message is then built either by calling its constructor directly or through
 * a defaults constructor, which is found by reflection and cached in a shared field. toJson writes
 * the seven properties back in a fixed order, and null or absent values for the four required
 * properties are rejected with Moshi's data exceptions.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Adapter for Moshi generated object for correct class instance reading/writing.
 */
class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {
    @Volatile
    private var constructorRef: Constructor<Message>? = null

    /**
     * selectName returns positions in this table, and the when branches in fromJson depend on
     * them: index 0 fills messageId, 1 to 3 fill the flag, text and time, and 4 to 6 fill the
     * three mask-tracked values, so reordering entries here without changing the branches would
     * send values into the wrong locals.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "",
            "is_from_biz_user",
            "text",
            "time_created",
            "attachments",
            "",
            "",
        )
    /**
     * Shared by messageId and text; Moshi's String adapter returns null for a JSON null instead of
     * failing, which is why fromJson checks each result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "",
    )
    /**
     * is_from_biz_user must be a JSON boolean literal; a quoted "true" is not accepted by Moshi's
     * boolean adapter and fails the read.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isFromBizUser")
    /**
     * time_created is read as an Int, so a value that is not a whole number within Int range, such
     * as 1.5 or 3000000000, fails the read instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "timeCreated")
    private val nullableAttachmentsAdapter: JsonAdapter<Attachments?> =
        moshi.adapter(Attachments::class.java, emptySet(), "attachments")
    private val nullableBizUserAdapter: JsonAdapter<BizUser?> =
        moshi.adapter(BizUser::class.java, emptySet(), "")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "",
    )

    /**
     * Reads the object in one pass, and values wait in locals until the object ends, so key order
     * does not matter; a repeated key overwrites the earlier value, for example
     * {"text":"hi","text":"yo"} gives text "yo".
     */
    override fun fromJson(reader: JsonReader): Message {
        var messageId: String? = null
        var isFromBizUser: Boolean? = null
        var text: String? = null
        var timeCreated: Int? = null
        var attachments: Attachments? = null
        var bizUser: BizUser? = null
        var bizUserId: String? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the reader
                    // lands on the next key, and a nested object under such a key is skipped
                    // whole.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    messageId = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here with unexpectedNull; a key
                    // that never appeared instead fails after the loop with missingProperty.
                    if (messageId == null) {
                        throw Util.unexpectedNull(
                            "",
                            "",
                            reader,
                        )
                    }
                }

                1 -> {
                    isFromBizUser = booleanAdapter.fromJson(reader)
                    if (isFromBizUser == null) {
                        throw Util.unexpectedNull(
                            "isFromBizUser",
                            "is_from_biz_user",
                            reader,
                        )
                    }
                }

                2 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull(
                            "text",
                            "text",
                            reader,
                        )
                    }
                }

                3 -> {
                    timeCreated = intAdapter.fromJson(reader)
                    if (timeCreated == null) {
                        throw Util.unexpectedNull(
                            "timeCreated",
                            "time_created",
                            reader,
                        )
                    }
                }

                4 -> {
                    attachments = nullableAttachmentsAdapter.fromJson(reader)
                    // Clears bit 4 (value 16) even when the JSON value is null, so an explicit
                    // null counts as present and reaches the constructor as null rather than as
                    // the default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    bizUser = nullableBizUserAdapter.fromJson(reader)
                    // Clears bit 5 (value 32) on the same terms as attachments.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    // Clears bit 6 (value 64) on the same terms as attachments.
                    bizUserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff8f is -1 with bits 4, 5 and 6 cleared (16 + 32 + 64 = 112 = 0x70), so equality
        // means all three tracked keys appeared; if only attachments appeared, mask0 is 0xffffffef
        // and the else branch runs.
        if (mask0 == 0xffffff8f.toInt()) {
            // All parameters with default values are set, so the constructor is called directly
            if (messageId == null) {
                // These checks are repeated after the loop because a key that never appeared
                // leaves its local null without entering any branch.
                throw Util.missingProperty(
                    "",
                    "",
                    reader,
                )
            }
            if (isFromBizUser == null) {
                throw Util.missingProperty(
                    "isFromBizUser",
                    "is_from_biz_user",
                    reader,
                )
            }
            if (text == null) {
                throw Util.missingProperty(
                    "text",
                    "text",
                    reader,
                )
            }
            if (timeCreated == null) {
                throw Util.missingProperty(
                    "timeCreated",
                    "time_created",
                    reader,
                )
            }
            // The checks above smart-cast the four required locals to non-null, so they can be
            // passed directly.
            return Message(
                id = messageId,
                isFromBizUser = isFromBizUser,
                text = text,
                timeCreated = timeCreated,
                attachments = attachments,
                bizUser = bizUser,
                bizUserId = bizUserId,
            )
        } else {
            // The synthetic defaults constructor fills in the parameters that were absent
            val localConstructor: Constructor<Message> = this.constructorRef
                ?: Message::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Attachments::class.java,
                    BizUser::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { this.constructorRef = it }
            // The constructor is fetched before these checks, so on the first call, input that
            // lacks a required key still performs the reflective lookup before it throws.
            if (messageId == null) {
                throw Util.missingProperty(
                    "",
                    "",
                    reader,
                )
            }
            if (isFromBizUser == null) {
                throw Util.missingProperty(
                    "isFromBizUser",
                    "is_from_biz_user",
                    reader,
                )
            }
            if (text == null) {
                throw Util.missingProperty(
                    "text",
                    "text",
                    reader,
                )
            }
            if (timeCreated == null) {
                throw Util.missingProperty(
                    "timeCreated",
                    "time_created",
                    reader,
                )
            }
            // Arguments follow the synthetic constructor's order: the seven values, then mask0,
            // whose set bits among 4 to 6 pick which of the last three parameters take defaults,
            // then null for the DefaultConstructorMarker slot; for example, 0xffffffef keeps
            // attachments and defaults bizUser and bizUserId. Any exception thrown inside the
            // constructor arrives wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                messageId,
                isFromBizUser,
                text,
                timeCreated,
                attachments,
                bizUser,
                bizUserId,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property, including the three nullable ones, in the same order as the options
     * table, so the output key order is stable.
     */
    override fun toJson(writer: JsonWriter, value_: Message?) {
        if (value_ == null) {
            // A null Message is refused instead of being written as JSON null; the message points
            // to nullSafe() as the wrapper that handles null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("")
        stringAdapter.toJson(writer, value_.id)
        writer.name("is_from_biz_user")
        booleanAdapter.toJson(writer, value_.isFromBizUser)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("time_created")
        intAdapter.toJson(writer, value_.timeCreated)
        writer.name("attachments")
        nullableAttachmentsAdapter.toJson(writer, value_.attachments)
        writer.name("")
        nullableBizUserAdapter.toJson(writer, value_.bizUser)
        writer.name("")
        nullableStringAdapter.toJson(writer, value_.bizUserId)
        writer.endObject()
    }

    /**
     * The capacity 29 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 7 for
     * "Message" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(")
            append("Message")
            append(')')
        }
}
