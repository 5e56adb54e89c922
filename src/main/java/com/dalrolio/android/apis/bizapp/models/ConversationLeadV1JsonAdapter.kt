/*
 * Reads and writes ConversationLeadV1 as a two-key JSON object, using one shared string adapter
 * for both ids. fromJson accepts keys in any order, skips unknown ones, and throws if either id is
 * null or missing.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConversationLeadV1JsonAdapter(moshi: Moshi) : JsonAdapter<ConversationLeadV1>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "conversation_id", "lead_id",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "conversationId")

    override fun fromJson(reader: JsonReader): ConversationLeadV1 {
        reader.beginObject()
        var conversationId: String? = null
        var leadId: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 or 1 by position in options, and -1 for any other name.
            when (reader.selectName(this.options)) {
                0 -> conversationId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                1 -> leadId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leadId", "lead_id", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // The checks run in parameter order, so when both keys are missing the error names
        // conversation_id.
        return ConversationLeadV1(
            conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            leadId ?: throw Util.missingProperty("leadId", "lead_id", reader),
        )
    }

    /**
     * Throws on a null value, so wrap with nullSafe() to allow null; otherwise both keys are
     * written in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: ConversationLeadV1?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("conversation_id")
        this.stringAdapter.toJson(writer, value_.conversationId)
        writer.name("lead_id")
        this.stringAdapter.toJson(writer, value_.leadId)
        writer.endObject()
    }

    /**
     * The capacity of 40 matches the length of the appended text.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(ConversationLeadV1)") }
}
