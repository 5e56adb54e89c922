/*
 * Moshi adapter for MarketingHook, whose three string properties are all required. fromJson
 * collects the keys in any order, skips unknown ones, and rejects an explicit null as soon as it
 * is read. After the object closes, it rejects any key that is still missing. toJson writes the
 * three keys in a fixed order through one shared string adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MarketingHookJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingHook>() {

    /**
     * Capacity 35 is the exact length: 21 characters for "GeneratedJsonAdapter(", 13 for
     * MarketingHook and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("MarketingHook").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("icon", "message_type", "text")

    /**
     * One non-null string adapter serves all three properties because they share the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "icon")

    public override fun fromJson(reader: JsonReader): MarketingHook {
        var icon: String? = null
        var messageType: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branches 0, 1 and 2 match the order icon, message_type and text given in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                            reader)
                }
                1 -> {
                    messageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageType",
                            "message_type", reader)
                }
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                        reader)
            }
        }
        reader.endObject()
        // The missing checks run in argument order, so when several keys are absent, only icon is
        // reported first.
        return MarketingHook(
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            messageType = messageType ?: throw Util.missingProperty("messageType", "message_type", reader)
        ,
            text = text ?: throw Util.missingProperty("text", "text", reader))
    }

    /**
     * A null value throws, so callers that need to write null must wrap this adapter with
     * nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value: MarketingHook?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("message_type")
        stringAdapter.toJson(writer, value.messageType)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
