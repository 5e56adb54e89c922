/*
 * Converts BusinessHighlight to and from a JSON object whose icon, name and name_color keys are
 * all required and non-null. fromJson reads the keys in any order through adapters moshi supplies
 * for UserInterfaceIcon, String and UserInterfaceColor. An explicit null is rejected at once,
 * while a missing key is rejected only after the object closes. toJson writes the three keys in a
 * fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BusinessHighlightJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessHighlight>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "name",
            "name_color")
    /**
     * The adapters are looked up once, when this adapter is built, so moshi must be able to supply
     * adapters for UserInterfaceIcon and UserInterfaceColor by then.
     */
    private val userInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon> =
            moshi.adapter(UserInterfaceIcon::class.java, emptySet(), "icon")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")
    private val userInterfaceColorAdapter: JsonAdapter<UserInterfaceColor> =
            moshi.adapter(UserInterfaceColor::class.java, emptySet(), "nameColor")
    override fun fromJson(reader: JsonReader): BusinessHighlight {
        var icon: UserInterfaceIcon? = null
        var name: String? = null
        var nameColor: UserInterfaceColor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here, naming both the Kotlin property and the JSON key,
                // before the rest of the object is read.
                0 -> icon = userInterfaceIconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> nameColor = userInterfaceColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameColor", "name_color", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run left to right, so when several keys are missing the error reports icon
        // first, then name, then name_color.
        return BusinessHighlight(icon ?: throw Util.missingProperty("icon", "icon", reader), name ?: throw Util.missingProperty("name", "name", reader), nameColor ?: throw Util.missingProperty("nameColor", "name_color", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BusinessHighlight?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        userInterfaceIconAdapter.toJson(writer, value_.icon)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("name_color")
        userInterfaceColorAdapter.toJson(writer, value_.nameColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessHighlight)"
}
