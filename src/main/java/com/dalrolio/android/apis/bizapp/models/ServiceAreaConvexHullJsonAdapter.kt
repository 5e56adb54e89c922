/*
 * Reads and writes ServiceAreaConvexHull as a JSON object whose only key, convex_hull, holds a
 * list of LatLngPoint values. The list is required: fromJson throws if it is null or absent and
 * ignores any other key. toJson writes the single key back.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ServiceAreaConvexHullJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceAreaConvexHull>() {
    private val options: JsonReader.Options = JsonReader.Options.of("convex_hull")

    /**
     * Each list element is decoded by the LatLngPoint adapter found through the parameterized List
     * type; an empty array yields an empty list, which passes the null checks.
     */
    private val listOfLatLngPointAdapter: JsonAdapter<List<LatLngPoint>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LatLngPoint::class.java),
            emptySet(),
            "convexHull"
        )

    override fun fromJson(reader: JsonReader): ServiceAreaConvexHull {
        var convexHull: List<LatLngPoint>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key repeated in the input keeps its last value.
                0 -> convexHull =
                    listOfLatLngPointAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "convexHull",
                        "convex_hull",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here without a convex_hull key leaves the slot null, and missingProperty
        // reports it.
        return ServiceAreaConvexHull(
            convexHull = convexHull ?: throw missingProperty(
                "convexHull",
                "convex_hull",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceAreaConvexHull?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("convex_hull")
        listOfLatLngPointAdapter.toJson(writer, value.convexHull)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServiceAreaConvexHull)"
}
