/*
 * Converts Location to and from a JSON object with Moshi. Both coordinates are read by key and
 * written in a fixed order. A single Double adapter, taken from the Moshi instance passed in,
 * serves both fields.
 */
package com.dalrolio.android.brandscreen.ui.components.multilocationmap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class LocationJsonAdapter (
    moshi: Moshi
) : JsonAdapter<Location>() {

    /**
     * selectName maps latitude to 0 and longitude to 1. Any other key maps to -1.
     */
    private val options = JsonReader.Options.of("latitude", "longitude")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): Location? {
        // Both fields start as null so the code can later detect a key that never appeared.
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a coordinate throws immediately. If a key repeats, the last
                // value wins.
                0 -> latitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                -1 -> {
                    // Extra keys and their values are discarded. For
                    // {"latitude":1.5,"zoom":3,"longitude":2.0} the result is Location(1.5, 2.0).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A coordinate missing from the object throws missingProperty only after the closing brace
        // has been read.
        return Location(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Location?) {
        // Writing null throws instead of emitting a JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // latitude is always written before longitude, regardless of input order.
        writer.beginObject()

        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)

        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)

        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 30) {
        append("GeneratedJsonAdapter(")
            .append("Location")
            .append(')')
    }
}
