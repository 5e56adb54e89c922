/*
 * Reads and writes Component as a JSON object with the keys identifier, configuration and
 * component_type. Strings go through Moshi's String adapter and configuration through its untyped
 * adapter. While reading, a key that is present but null is rejected with unexpectedNull, and a
 * key that never appears is rejected with missingProperty. Only configuration may be null or
 * absent.
 */
package com.dalrolio.android.model.cosmo.network.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for Component
 */
class ComponentJsonAdapter(moshi: Moshi) : JsonAdapter<Component>() {
    /**
     * Key order matters: selectName returns the index of the matched key, and the when branches in
     * fromJson rely on 0, 1 and 2 in this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("identifier", "configuration", "component_type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "identifier")
    /**
     * The untyped adapter turns any JSON value into Maps, Lists, Strings, Doubles, Booleans or
     * null. A number such as 3 comes back as 3.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "configuration")

    override fun toString(): String = "GeneratedJsonAdapter(Component)"

    override fun fromJson(reader: JsonReader): Component {
        reader.beginObject()
        var identifier: String? = null
        var configuration: Any? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value must be consumed, or the next
                    // hasNext would read the unread value.
                    reader.skipValue()
                }
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> identifier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                1 -> configuration = nullableAnyAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "component_type", reader)
            }
        }
        reader.endObject()
        // Missing required keys are checked only after endObject, so an input such as
        // {"component_type":"x"} fails here on identifier.
        return Component(
            identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
            configuration = configuration,
            type = type ?: throw Util.missingProperty("type", "component_type", reader)
        )
    }

    /**
     * All three names are written in a fixed order, so round-tripping an object keeps the key
     * order that fromJson expects.
     */
    override fun toJson(writer: JsonWriter, value_: Component?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("configuration")
        nullableAnyAdapter.toJson(writer, value_.configuration)
        writer.name("component_type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
