/*
 * Converts SendConversationMessageResponseWithPermissions to and from a JSON object with a
 * message_id string and a nested permissions object. Both fields are required: fromJson throws on
 * an explicit null and, after the object ends, on a missing key. The nested permissions value is
 * parsed by the MTBPermissions adapter obtained from the same Moshi instance.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SendConversationMessageResponseWithPermissionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendConversationMessageResponseWithPermissions>() {
    /**
     * Index 0 is message_id and index 1 is permissions, lining up with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("message_id", "permissions")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "messageId")

    /**
     * Resolved once when the adapter is built, so the Moshi instance must already be able to
     * supply an adapter for MTBPermissions.
     */
    private val mTBPermissionsAdapter: JsonAdapter<MTBPermissions> =
        moshi.adapter(MTBPermissions::class.java, emptySet(), "permissions")

    override fun fromJson(reader: JsonReader): SendConversationMessageResponseWithPermissions {
        var messageId: String? = null
        var permissions: MTBPermissions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> messageId =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "messageId",
                        "message_id",
                        reader
                    )

                1 -> permissions =
                    mTBPermissionsAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "permissions",
                        "permissions",
                        reader
                    )

                -1 -> {
                    // Unknown keys are consumed whole so parsing stays aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Values are checked only here, after the whole object is read, so key order in the input
        // does not matter.
        return SendConversationMessageResponseWithPermissions(
            messageId = messageId ?: throw missingProperty("messageId", "message_id", reader),
            permissions = permissions ?: throw missingProperty(
                "permissions",
                "permissions",
                reader
            )
        )
    }

    /**
     * Output order is fixed: message_id first, then permissions.
     */
    override fun toJson(writer: JsonWriter, value: SendConversationMessageResponseWithPermissions?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message_id")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("permissions")
        mTBPermissionsAdapter.toJson(writer, value.permissions)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SendConversationMessageResponseWithPermissions)"
}
