/*
 * Converts AvailableBusinessHighlight to and from a JSON object with the keys "icon" and "title".
 * Each value is handed to a Moshi adapter looked up once in the constructor. fromJson collects
 * both values into locals and skips unknown keys, then builds the object only after the closing
 * brace, so a missing or null field fails the read. toJson writes both names in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * ADAPTER CODE GENERATED. DO NOT MODIFY.
 */
internal class AvailableBusinessHighlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailableBusinessHighlight>() {
    /**
     * selectName returns a name's position in this list (0 for "icon", 1 for "title"), and the
     * when branches in fromJson match on those positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "title")

    private val userInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon> =
            moshi.adapter(UserInterfaceIcon::class.java, emptySet(), "icon")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun fromJson(reader: JsonReader): AvailableBusinessHighlight {
        var icon: UserInterfaceIcon? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once; if a key appears twice, the later value overwrites
                // the earlier one.
                0 -> icon = userInterfaceIconAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("icon", "icon", reader)
                1 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, which throws the missing-property error naming
        // both the Kotlin and the JSON name.
        return AvailableBusinessHighlight(
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AvailableBusinessHighlight?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        userInterfaceIconAdapter.toJson(writer, value.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * 48 is the exact length: 21 characters for "GeneratedJsonAdapter(", 26 for the type name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AvailableBusinessHighlight").append(')')
    }
}
