/*
 * Converts between a JSON object and MessageV2. The constructor gets one delegate adapter per
 * property type from Moshi. fromJson matches keys by their index in options and records in mask0
 * whether the one defaulted parameter appeared. It then builds the object either directly or
 * through the synthetic defaults constructor, which it caches in constructorRef. toJson writes all
 * seven keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageV2>() {
    /**
     * selectName returns the position of a key in this list, so indices 0 to 6 must match the
     * branches in fromJson; reordering the list would route values to the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "message_content",
            "message_type",
            "time_created",
            "user_id",
            "user_type",
            "sdui_content",
        )

    /**
     * Shared by both String properties, id and user_id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val messageContentAdapter: JsonAdapter<MessageContent> =
        moshi.adapter(
            MessageContent::class.java,
            emptySet(),
            "messageContent",
        )

    private val messageTypeEnumAdapter: JsonAdapter<MessageTypeEnum> =
        moshi.adapter(
            MessageTypeEnum::class.java,
            emptySet(),
            "messageType",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            kotlin.Int::class.javaPrimitiveType,
            emptySet(),
            "timeCreated",
        )

    private val userTypeEnumAdapter: JsonAdapter<MessageV2.UserTypeEnum> =
        moshi.adapter(
            MessageV2.UserTypeEnum::class.java,
            emptySet(),
            "userType",
        )

    /**
     * Types.getFieldJsonQualifierAnnotations looks this field up by the name passed as a string,
     * so renaming the field without updating that string breaks the lookup.
     */
    @XNullable
    private val nullableMessageSDUIContentAtXNullableAdapter: JsonAdapter<MessageSDUIContent> =
        moshi.adapter(
            MessageSDUIContent::class.java,
            Types.getFieldJsonQualifierAnnotations(
                MessageV2JsonAdapter::class.java,
                "nullableMessageSDUIContentAtXNullableAdapter",
            ),
            "sduiContent",
        )

    /**
     * Stays null until the first object lacking sdui_content is read. Volatile lets other threads
     * see the cached value; two threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MessageV2>? = null

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. A JSON null for
     * a required property throws unexpectedNull while reading. A required key that never appears
     * throws missingProperty after the object ends.
     */
    override fun fromJson(reader: JsonReader): MessageV2 {
        var id: String? = null
        var messageContent: MessageContent? = null
        var messageType: MessageTypeEnum? = null
        var timeCreated: kotlin.Int? = null
        var userId: String? = null
        var userType: MessageV2.UserTypeEnum? = null
        var sduiContent: MessageSDUIContent? = null
        // Starts with every bit set; bit 6 (value 64) stands for sduiContent and is cleared when
        // that key is seen, giving 0xffffffbf, which is -65.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    messageContent =
                        messageContentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("messageContent", "message_content", reader)
                }

                2 -> {
                    messageType =
                        messageTypeEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("messageType", "message_type", reader)
                }

                3 -> {
                    timeCreated =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeCreated", "time_created", reader)
                }

                4 -> {
                    userId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "user_id", reader)
                }

                5 -> {
                    userType =
                        userTypeEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userType", "user_type", reader)
                }

                6 -> {
                    // An explicit JSON null is accepted here and still clears bit 6, so a present
                    // null and an absent key both end as null but take different construction
                    // paths.
                    sduiContent = nullableMessageSDUIContentAtXNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -65 means sdui_content was present, so every argument is known and the
        // constructor can be called without reflection; any other mask, which is -1 when the key
        // is absent, goes to the defaults path.
        if (mask0 == 0xffffffbf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return MessageV2(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                messageContent = messageContent ?: throw Util.missingProperty("messageContent", "message_content", reader),
                messageType = messageType ?: throw Util.missingProperty("messageType", "message_type", reader),
                timeCreated = timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", reader),
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                userType = userType ?: throw Util.missingProperty("userType", "user_type", reader),
                sduiContent = sduiContent,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MessageV2> =
                this.constructorRef.also { this.constructorRef = it } ?: MessageV2::class.java.getDeclaredConstructor(
                    String::class.java,
                    MessageContent::class.java,
                    MessageTypeEnum::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    String::class.java,
                    MessageV2.UserTypeEnum::class.java,
                    MessageSDUIContent::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The arguments follow the parameter types given to getDeclaredConstructor. The int is
            // mask0: with bit 6 still set, Kotlin uses the declared default for sduiContent
            // instead of the passed null. The final null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                messageContent ?: throw Util.missingProperty("messageContent", "message_content", reader),
                messageType ?: throw Util.missingProperty("messageType", "message_type", reader),
                timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", reader),
                userId ?: throw Util.missingProperty("userId", "user_id", reader),
                userType ?: throw Util.missingProperty("userType", "user_type", reader),
                sduiContent,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MessageV2?,
    ) {
        // Refuses a null value; callers that may pass null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in declaration order. sdui_content is named even when sduiContent is
        // null, and the delegate adapter then writes that null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("message_content")
        messageContentAdapter.toJson(writer, value_.messageContent)

        writer.name("message_type")
        messageTypeEnumAdapter.toJson(writer, value_.messageType)

        writer.name("time_created")
        intAdapter.toJson(writer, value_.timeCreated)

        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)

        writer.name("user_type")
        userTypeEnumAdapter.toJson(writer, value_.userType)

        writer.name("sdui_content")
        nullableMessageSDUIContentAtXNullableAdapter.toJson(writer, value_.sduiContent)

        writer.endObject()
    }

    /**
     * A capacity of 31 equals the length of GeneratedJsonAdapter(MessageV2): 21 + 9 + 1.
     */
    override fun toString(): String =
        buildString(
            capacity = 31,
        ) {
            append("GeneratedJsonAdapter(")
            append("MessageV2")
            append(')')
        }
}
