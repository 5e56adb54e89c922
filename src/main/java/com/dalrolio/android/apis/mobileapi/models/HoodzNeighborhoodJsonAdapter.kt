/*
 * Reads and writes a HoodzNeighborhood as a JSON object with the keys display_name and id. Both
 * values must be present and non-null when reading, and both are always written.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HoodzNeighborhoodJsonAdapter(moshi: Moshi) : JsonAdapter<HoodzNeighborhood>() {
    /**
     * The order of this list sets the indices that selectName returns: display_name is 0 and id is
     * 1. Reordering it without also changing the when branches in fromJson would swap the two
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display_name", "id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "displayName")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("HoodzNeighborhood").append(')')
    }

    override fun fromJson(reader: JsonReader): HoodzNeighborhood {
        var displayName: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here straight away. A missing key is only caught
                // after the loop. If a key appears twice, the later value wins.
                0 -> displayName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("displayName", "display_name", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so an object such as {"id":"7"} passes the loop and then
        // fails here, with missingProperty reported for displayName.
        return HoodzNeighborhood(
                displayName = displayName ?: throw Util.missingProperty("displayName", "display_name", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HoodzNeighborhood?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
