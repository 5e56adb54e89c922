/*
 * Converts TooltipsResponseV1 to and from JSON with Moshi. The constructor gets one delegate
 * adapter for each property from the given Moshi instance. fromJson matches each key against a
 * fixed option table and hands its value to the matching delegate. It builds the object only after
 * the whole JSON object has been read. toJson writes the same three properties in a fixed order.
 * All three properties are required when reading, so a missing or null value throws instead of
 * producing an object.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TooltipsResponseV1JsonAdapter(moshi: Moshi) : JsonAdapter<TooltipsResponseV1>() {
    /**
     * The order of these strings sets the indexes that selectName returns: 0 is actions, 1 is
     * data, 2 is view_to_tooltips_map. Reordering them without changing the when branches below
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actions",
            "data", "view_to_tooltips_map")

    private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(), "actions")

    private val genericDataResponseAdapter: JsonAdapter<GenericDataResponse> =
            moshi.adapter(GenericDataResponse::class.java, emptySet(), "data")

    /**
     * The nested parameterized types rebuild the full generic type Map<String,
     * List<GenericTooltipDataV1>>, so Moshi can find adapters for the map values and the list
     * elements at runtime.
     */
    private val mapOfStringListOfGenericTooltipDataV1Adapter:
            JsonAdapter<Map<String, List<GenericTooltipDataV1>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, GenericTooltipDataV1::class.java)),
            emptySet(), "viewToTooltipsMap")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("TooltipsResponseV1").append(')') }

    /**
     * If a key appears twice, the later value wins, because each branch just reassigns its local
     * variable.
     */
    override fun fromJson(reader: JsonReader): TooltipsResponseV1 {
        reader.beginObject()
        var actions: List<GenericAction>? = null
        var data_: GenericDataResponse? = null
        var viewToTooltipsMap: Map<String, List<GenericTooltipDataV1>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // actions
                    actions = listOfGenericActionAdapter.fromJson(reader)
                    // An explicit JSON null fails here, at the value that caused it, rather than
                    // at the checks that run after the end of the object.
                    if (actions == null) {
                        throw Util.unexpectedNull("actions", "actions", reader)
                    }
                }
                1 -> {
                    // data_
                    data_ = genericDataResponseAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_",
                                "data", reader)
                    }
                }
                2 -> {
                    // viewToTooltipsMap
                    viewToTooltipsMap = mapOfStringListOfGenericTooltipDataV1Adapter.fromJson(reader)
                    if (viewToTooltipsMap == null) {
                        throw Util.unexpectedNull("viewToTooltipsMap",
                                "view_to_tooltips_map", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // extra fields in the payload are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so a key that never appeared is reported as missing
        // only once the whole object has been consumed.
        if (actions == null) {
            throw Util.missingProperty("actions", "actions",
                    reader)
        }
        if (data_ == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        if (viewToTooltipsMap == null) {
            throw Util.missingProperty("viewToTooltipsMap",
                    "view_to_tooltips_map", reader)
        }
        return TooltipsResponseV1(
            actions = actions,
            data = data_,
            viewToTooltipsMap = viewToTooltipsMap
        )
    }

    /**
     * Keys are written in the same order as the constructor parameters. Every property is
     * non-null, so no key is ever left out.
     */
    override fun toJson(writer: JsonWriter, value_: TooltipsResponseV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfGenericActionAdapter.toJson(writer, value_.actions)
        writer.name("data")
        genericDataResponseAdapter.toJson(writer, value_.data)
        writer.name("view_to_tooltips_map")
        mapOfStringListOfGenericTooltipDataV1Adapter.toJson(writer,
                value_.viewToTooltipsMap)
        writer.endObject()
    }
}
