/*
 * Converts UserInterfaceListView to and from a JSON object with Moshi. fromJson matches each name
 * against options and reads the value into a local through the String or List<String> adapter.
 * After endObject it checks that all three were seen before calling the constructor. No property
 * has a default, so there is no bitmask or reflective constructor, and any missing name is an
 * error. toJson writes the three names in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UserInterfaceListViewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInterfaceListView>() {
    /**
     * selectName returns 0 for item_icon_color, 1 for item_icon_image and 2 for items; an unknown
     * name gives -1 and is skipped with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item_icon_color", "item_icon_image",
            "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "itemIconColor")

    /**
     * This requests the parameterized type List<String>, so Moshi supplies its collection adapter
     * with a String element adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "items")

    /**
     * A capacity of 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the
     * closing paren.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UserInterfaceListView").append(')') }

    public override fun fromJson(reader: JsonReader): UserInterfaceListView {
        reader.beginObject()

        var itemIconColor: String? = null
        var itemIconImage: String? = null
        var items: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    itemIconColor = stringAdapter.fromJson(reader)
                    if (itemIconColor == null) {
                        // A JSON null is rejected at once, naming both the Kotlin property and its
                        // JSON name; a repeated name simply overwrites the earlier value.
                        throw Util.unexpectedNull("itemIconColor",
                                "item_icon_color", reader)
                    }
                }
                1 -> {
                    itemIconImage = stringAdapter.fromJson(reader)
                    if (itemIconImage == null) {
                        throw Util.unexpectedNull("itemIconImage",
                                "item_icon_image", reader)
                    }
                }
                2 -> {
                    items = listOfStringAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items",
                                reader)
                    }
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so an absent field raises missingProperty,
        // which differs from the unexpectedNull raised inside the loop.
        if (itemIconColor == null) {
            throw Util.missingProperty("itemIconColor",
                    "item_icon_color", reader)
        }
        if (itemIconImage == null) {
            throw Util.missingProperty("itemIconImage",
                    "item_icon_image", reader)
        }
        if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        }
        // Each check above throws, so all three locals are smart-cast to non-null here.
        return UserInterfaceListView(
                itemIconColor = itemIconColor,
                itemIconImage = itemIconImage,
                items = items
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UserInterfaceListView?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item_icon_color")
        stringAdapter.toJson(writer, value_.itemIconColor)
        writer.name("item_icon_image")
        stringAdapter.toJson(writer, value_.itemIconImage)
        writer.name("items")
        listOfStringAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
