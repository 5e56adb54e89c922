/*
 * Converts ScreenConfiguration to and from a JSON object whose single recognised key is
 * components. The list is read through a List<Component> adapter, which decodes each element with
 * the Component adapter. The components key must be present and non-null, although an empty array
 * is accepted.
 */
package com.dalrolio.android.model.cosmo.network.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for ScreenConfiguration
 */
class ScreenConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("components")
    /**
     * Moshi resolves this parameterized type to a list adapter that delegates each element to
     * Component's adapter.
     */
    private val listOfComponentAdapter: JsonAdapter<List<Component>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Component::class.java), emptySet(), "components")

    override fun toString(): String = "GeneratedJsonAdapter(ScreenConfiguration)"

    override fun fromJson(reader: JsonReader): ScreenConfiguration {
        reader.beginObject()
        var components: List<Component>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys other than components are consumed and ignored.
                    reader.skipValue()
                }
                // A null array fails with unexpectedNull, while [] gives an empty list.
                0 -> components = listOfComponentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("components",
                    "components", reader)
            }
        }
        reader.endObject()
        // An object such as {} with no components key fails here with missingProperty.
        return ScreenConfiguration(
            components = components ?: throw Util.missingProperty("components",
                "components", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null, so callers that need nulls must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ScreenConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("components")
        listOfComponentAdapter.toJson(writer, value_.components)
        writer.endObject()
    }
}
