/*
 * Converts UserInterfaceSeparator to and from a JSON object using Moshi. fromJson reads color
 * through the UserInterfaceColor adapter and size through the Int adapter, rejects a JSON null for
 * either at once, and skips unknown names. After endObject both must have been seen before the
 * constructor runs. toJson writes color, then size.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class UserInterfaceSeparatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInterfaceSeparator>() {
    /**
     * selectName returns 0 for color, 1 for size and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "size")

    private val userInterfaceColorAdapter: JsonAdapter<UserInterfaceColor> =
            moshi.adapter(UserInterfaceColor::class.java, emptySet(), "color")

    /**
     * The boxed Int? local that receives this value lets an absent size be told apart from a size
     * of 0.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "size")

    /**
     * A capacity of 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the
     * paren.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UserInterfaceSeparator").append(')') }

    public override fun fromJson(reader: JsonReader): UserInterfaceSeparator {
        reader.beginObject()

        var color: UserInterfaceColor? = null
        var size: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    color = userInterfaceColorAdapter.fromJson(reader)
                    if (color == null) {
                        throw Util.unexpectedNull("color", "color",
                                reader)
                    }
                }
                1 -> {
                    size = intAdapter.fromJson(reader)
                    if (size == null) {
                        throw Util.unexpectedNull("size", "size", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing names are reported only here, after the whole object is consumed, and as
        // missingProperty rather than unexpectedNull.
        if (color == null) {
            throw Util.missingProperty("color", "color", reader)
        }
        if (size == null) {
            throw Util.missingProperty("size", "size", reader)
        }
        return UserInterfaceSeparator(
                color = color,
                size = size
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UserInterfaceSeparator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        userInterfaceColorAdapter.toJson(writer, value_.color)
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.endObject()
    }
}
