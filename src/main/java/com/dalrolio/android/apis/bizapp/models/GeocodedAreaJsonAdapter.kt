/*
 * Maps GeocodedArea to and from a JSON object holding geocoded_area. While decoding, bit 0 of a
 * mask records whether that key was seen; if it was, the public constructor runs, and if not, a
 * lazily cached reflective constructor applies the property's default. Encoding writes the single
 * key and delegates the value to the shared nullable String adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
internal class GeocodedAreaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeocodedArea>() {
    /**
     * selectName returns 0 for geocoded_area and -1 for any other name, which is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "geocoded_area"
    )

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(
            kotlin.String::class.java,
            emptySet(),
            "geocodedArea"
        )

    @Volatile
    private var constructorRef: Constructor<GeocodedArea>? = null

    override fun toString(): kotlin.String = buildString(34) { append("GeneratedJsonAdapter(GeocodedArea)") }

    override fun fromJson(reader: JsonReader): GeocodedArea {
        var geocodedArea: kotlin.String? = null
        // Starting at -1 means every parameter counts as absent until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    geocodedArea = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with 0xfffffffe holds only after the key was read; a JSON null value still
        // counts as read.
        if (mask0 == 0xfffffffe.toInt()) {
            return GeocodedArea(
                geocodedArea = geocodedArea
            )
        } else {
            // The lookup runs only while constructorRef is null, and the result is stored through
            // also, so later decodes reuse it.
            val localConstructor: Constructor<GeocodedArea> = this.constructorRef ?:
                    GeocodedArea::class.java.getDeclaredConstructor(
                        kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {this.constructorRef = it}
            // mask0 is -1 here, which tells Kotlin's default constructor to use the default for
            // geocodedArea instead of the null passed.
            return localConstructor.newInstance(geocodedArea, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: GeocodedArea?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key is emitted on each call, and a null value is handed to the String adapter.
        writer.beginObject()
        writer.name("geocoded_area")
        nullableStringAdapter.toJson(writer, value_.geocodedArea)
        writer.endObject()
    }
}
