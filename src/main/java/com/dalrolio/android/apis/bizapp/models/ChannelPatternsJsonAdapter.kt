/*
 * Converts ChannelPatterns to and from a JSON object whose conversation and project keys must both
 * be present and hold non-null strings. One string adapter serves both fields. fromJson skips
 * unknown keys, lets a repeated key overwrite the earlier value, and checks that both keys were
 * present only after the object ends. toJson writes the two keys in a fixed order and closes the
 * object.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ChannelPatternsJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelPatterns>() {
    public override fun toString(): String {
        // 37 = 21 prefix characters + 15 for ChannelPatterns + 1 for the closing parenthesis.
        return StringBuilder(37).apply {
                    append("GeneratedJsonAdapter(")
                    append("ChannelPatterns")
                    append(')')
                }.toString()
    }

    /**
     * Index 0 is conversation and index 1 is project, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conversation", "project")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "conversation")

    public override fun fromJson(reader: JsonReader): ChannelPatterns {
        var conversation: String? = null
        var project: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                     // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    conversation = stringAdapter.fromJson(reader)
                    // A JSON null is rejected here with unexpectedNull, which is a different error
                    // from the missingProperty raised later for an absent key.
                    if (conversation == null) {
                        throw Util.unexpectedNull("conversation", "conversation", reader)
                    }
                }
                1 -> {
                    project = stringAdapter.fromJson(reader)
                    if (project == null) {
                        throw Util.unexpectedNull("project", "project", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Presence is checked only here, after endObject, because a key may appear anywhere in the
        // object.
        return ChannelPatterns(
                conversation = conversation ?: throw Util.missingProperty("conversation", "conversation",
                        reader),
                project = project ?: throw Util.missingProperty("project", "project", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChannelPatterns?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversation")
        stringAdapter.toJson(writer, value_.conversation)
        writer.name("project")
        stringAdapter.toJson(writer, value_.project)
        writer.endObject()
    }
}
