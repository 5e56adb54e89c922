/*
 * Converts UserInterfaceSubmitView to and from a JSON object with Moshi. fromJson keeps only the
 * text name and skips every other name with its value. It throws unexpectedNull for a JSON null,
 * and after endObject it throws missingProperty if text never appeared. toJson writes the single
 * text field.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class UserInterfaceSubmitViewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInterfaceSubmitView>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * A capacity of 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for the
     * paren.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UserInterfaceSubmitView").append(')') }

    public override fun fromJson(reader: JsonReader): UserInterfaceSubmitView {
        reader.beginObject()

        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with text still null and fails here.
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        return UserInterfaceSubmitView(
                text = text
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UserInterfaceSubmitView?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
