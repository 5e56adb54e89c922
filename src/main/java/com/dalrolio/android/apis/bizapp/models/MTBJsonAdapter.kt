/*
 * Converts MTB objects to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed option table and hands the value to the adapter for that field's type. It skips unknown
 * keys and records in a bitmask which of the four nullable trailing fields were seen. After the
 * object closes, it checks every required field, then builds MTB. It uses the plain constructor
 * when all four optional keys appeared, and otherwise a reflectively looked-up defaults
 * constructor cached in a field. toJson writes all eleven keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MTBJsonAdapter(moshi: Moshi) : JsonAdapter<MTB>() {

    @Volatile
    private var constructorRef: Constructor<MTB>? = null

    /**
     * The order of keys here fixes the indices that selectName returns in fromJson, so inserting
     * or reordering a key means renumbering every branch of the when.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("can_have_message_attachments", "", "is_flagged_by_biz_owner",
                    "messages", "permissions", "should_show_quote_composer", "user", "conversation_id",
                    "last_message_id", "mark_replied", "project_id")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(
                    Boolean::class.javaPrimitiveType, emptySet(), "canHaveMessageAttachments")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(
                    String::class.java, emptySet(), "")

    private val listOfMessageAdapter: JsonAdapter<List<Message>> =
            moshi.adapter<List<Message>>(
                    Types.newParameterizedType(List::class.java, Message::class.java), emptySet(), "messages")

    private val mTBPermissionsAdapter: JsonAdapter<MTBPermissions> =
            moshi.adapter<MTBPermissions>(
                    MTBPermissions::class.java, emptySet(), "permissions")

    private val userAdapter: JsonAdapter<User> =
            moshi.adapter<User>(
                    User::class.java, emptySet(), "user")

    /**
     * Shared by the three optional string fields conversation_id, last_message_id and project_id;
     * unlike stringAdapter, its result may be null and is stored without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(
                    String::class.java, emptySet(), "conversationId")

    private val nullableMarkRepliedAdapter: JsonAdapter<MarkReplied?> =
            moshi.adapter<MarkReplied?>(
                    MarkReplied::class.java, emptySet(), "markReplied")

    override fun toString(): String =
            buildString(25) { append("GeneratedJsonAdapter(").append("MTB").append(')') }

    override fun fromJson(reader: JsonReader): MTB {
        // Every field starts as null. After the loop, a null required field means its key never
        // appeared. For the optional fields, null can mean absent or explicitly null, and mask0
        // tells the two apart.
        var canHaveMessageAttachments: Boolean? = null
        var stringValue: String? = null
        var isFlaggedByBizOwner: Boolean? = null
        var messages: List<Message>? = null
        var permissions: MTBPermissions? = null
        var shouldShowQuoteComposer: Boolean? = null
        var user: User? = null
        var conversationId: String? = null
        var lastMessageId: String? = null
        var markReplied: MarkReplied? = null
        var projectId: String? = null

        // Bit i of mask0 stands for constructor parameter i. It starts with all bits set, and a
        // bit is cleared when its optional key is read, so a bit still set tells the defaults
        // constructor to use MTB's default for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are dropped together with their whole value, nested
                    // objects included, so extra fields in the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key simply overwrites the earlier value, and a JSON null for a
                    // required field fails at once rather than after the loop.
                    canHaveMessageAttachments = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "canHaveMessageAttachments", "can_have_message_attachments", reader)
                }
                1 -> {
                    stringValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "", "", reader)
                }
                2 -> {
                    isFlaggedByBizOwner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isFlaggedByBizOwner", "is_flagged_by_biz_owner", reader)
                }
                3 -> {
                    messages = listOfMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "messages", "messages", reader)
                }
                4 -> {
                    permissions = mTBPermissionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "permissions", "permissions", reader)
                }
                5 -> {
                    shouldShowQuoteComposer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shouldShowQuoteComposer", "should_show_quote_composer", reader)
                }
                6 -> {
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "user", "user", reader)
                }
                7 -> {
                    conversationId = nullableStringAdapter.fromJson(reader)
                    // conversationId is parameter 7, so 0xFFFFFF7F clears bit 7 (value 128). The
                    // bit is cleared even when the value read is null, so an explicit null is
                    // passed through rather than replaced by the default.
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    lastMessageId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 8 (value 256) for lastMessageId, parameter 8.
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    markReplied = nullableMarkRepliedAdapter.fromJson(reader)
                    // Clears bit 9 (value 512) for markReplied, parameter 9.
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    projectId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 10 (value 1024) for projectId. Applied together, the four masks
                    // give 0xFFFFF87F, the value tested after the loop.
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
            }
        }
        // Required fields are checked only after the object is fully consumed; the first null
        // among them, in constructor order, throws missingProperty.
        reader.endObject()
        // All four optional properties were present, so the primary constructor can be used.
        if (mask0 == 0xFFFFF87F.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MTB(
                    canHaveMessageAttachments ?: throw Util.missingProperty("canHaveMessageAttachments",
                            "can_have_message_attachments", reader),
                    stringValue ?: throw Util.missingProperty("", "", reader),
                    isFlaggedByBizOwner ?: throw Util.missingProperty("isFlaggedByBizOwner",
                            "is_flagged_by_biz_owner", reader),
                    messages ?: throw Util.missingProperty("messages", "messages", reader),
                    permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
                    shouldShowQuoteComposer ?: throw Util.missingProperty("shouldShowQuoteComposer",
                            "should_show_quote_composer", reader),
                    user ?: throw Util.missingProperty("user", "user", reader),
                    conversationId,
                    lastMessageId,
                    markReplied,
                    projectId)
        } else {
            // Example: a body with conversation_id and project_id but no last_message_id or
            // mark_replied leaves mask0 at 0xFFFFFB7F. Bits 8 and 9 are still set, so those two
            // parameters take MTB's defaults. The types listed must match MTB's eleven parameters
            // in order, plus the Int mask and the marker, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<MTB> = this.constructorRef
                    ?: MTB::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            String::class.java, Boolean::class.javaPrimitiveType, List::class.java,
                            MTBPermissions::class.java, Boolean::class.javaPrimitiveType, User::class.java,
                            String::class.java, String::class.java, MarkReplied::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required fields get the same missingProperty checks as the direct path; mask0 goes
            // in the Int slot and null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                    canHaveMessageAttachments ?: throw Util.missingProperty("canHaveMessageAttachments",
                            "can_have_message_attachments", reader),
                    stringValue ?: throw Util.missingProperty("", "", reader),
                    isFlaggedByBizOwner ?: throw Util.missingProperty("isFlaggedByBizOwner",
                            "is_flagged_by_biz_owner", reader),
                    messages ?: throw Util.missingProperty("messages", "messages", reader),
                    permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
                    shouldShowQuoteComposer ?: throw Util.missingProperty("shouldShowQuoteComposer",
                            "should_show_quote_composer", reader),
                    user ?: throw Util.missingProperty("user", "user", reader),
                    conversationId,
                    lastMessageId,
                    markReplied,
                    projectId,
                    mask0,
                    null)
        }
    }

    /**
     * Writes every key, including optional ones whose value is null; whether those nulls appear in
     * the output is left to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MTB?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("can_have_message_attachments")
        booleanAdapter.toJson(writer, value.canHaveMessageAttachments)

        writer.name("")
        stringAdapter.toJson(writer, value.stringValue)

        writer.name("is_flagged_by_biz_owner")
        booleanAdapter.toJson(writer, value.isFlaggedByBizOwner)

        writer.name("messages")
        listOfMessageAdapter.toJson(writer, value.messages)

        writer.name("permissions")
        mTBPermissionsAdapter.toJson(writer, value.permissions)

        writer.name("should_show_quote_composer")
        booleanAdapter.toJson(writer, value.shouldShowQuoteComposer)

        writer.name("user")
        userAdapter.toJson(writer, value.user)

        writer.name("conversation_id")
        nullableStringAdapter.toJson(writer, value.conversationId)

        writer.name("last_message_id")
        nullableStringAdapter.toJson(writer, value.lastMessageId)

        writer.name("mark_replied")
        nullableMarkRepliedAdapter.toJson(writer, value.markReplied)

        writer.name("project_id")
        nullableStringAdapter.toJson(writer, value.projectId)

        writer.endObject()
    }
}
