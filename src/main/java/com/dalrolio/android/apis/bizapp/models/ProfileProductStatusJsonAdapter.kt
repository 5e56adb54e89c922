/*
 * Reads and writes a ProfileProductStatus as a JSON object with the keys background_color,
 * text_color and title, all three required and non-null. The options table maps each key to an
 * index that fromJson switches on. Both color fields share one UserInterfaceColor adapter, and
 * title uses a String adapter. fromJson collects values into locals and skips unknown keys,
 * building the object only after the whole object is read, while toJson writes the three keys in a
 * fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ProfileProductStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileProductStatus>() {
    /**
     * Order matters here: selectName returns 0, 1 or 2 by position, and the when branches below
     * rely on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background_color", "text_color", "title")

    private val userInterfaceColorAdapter: JsonAdapter<UserInterfaceColor> = moshi.adapter(UserInterfaceColor::class.java, kotlin.collections.emptySet(), "backgroundColor")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileProductStatus)"

    override fun fromJson(reader: JsonReader): ProfileProductStatus {
        reader.beginObject()
        var backgroundColor: UserInterfaceColor? = null
        var textColor: UserInterfaceColor? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1  -> { reader.skipName(); reader.skipValue() }
                // A key that is present with a JSON null fails at once, naming both the Kotlin
                // property and the JSON key.
                0  -> backgroundColor = userInterfaceColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "background_color", reader)
                1  -> textColor = userInterfaceColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor", "text_color", reader)
                2  -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so construction throws a
        // missing-property error instead.
        return ProfileProductStatus(
            backgroundColor ?: throw Util.missingProperty("backgroundColor", "background_color", reader),
            textColor ?: throw Util.missingProperty("textColor", "text_color", reader),
            title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileProductStatus?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("background_color"); userInterfaceColorAdapter.toJson(writer, value.backgroundColor)
        writer.name("text_color"); userInterfaceColorAdapter.toJson(writer, value.textColor)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
