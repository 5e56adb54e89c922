/*
 * Reads and writes BusinessPhotosResponse as a JSON object with the keys "photos" and "total". The
 * list goes through a Moshi adapter for List<BusinessPhoto>, which relies on whatever adapter
 * Moshi has for BusinessPhoto, and the count goes through an Int adapter. fromJson gathers both
 * values in any order, skips unknown keys, and throws if either value is null or absent. toJson
 * writes "photos" and then "total".
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BusinessPhotosResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessPhotosResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("photos", "total")

    /**
     * Types.newParameterizedType keeps the element type, so each array element is decoded as
     * BusinessPhoto.
     */
    private val listOfBusinessPhotoAdapter: JsonAdapter<List<BusinessPhoto>> = moshi.adapter(Types.newParameterizedType(List::class.java, BusinessPhoto::class.java), emptySet(), "photos")

    /**
     * In Kotlin, Int::class.java is the primitive int class, so the JSON value must be a whole
     * number that fits in an Int; for example, 12.5 is rejected while reading.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    public override fun fromJson(reader: JsonReader): BusinessPhotosResponse {
        reader.beginObject()
        var listOfBusinessPhoto: List<BusinessPhoto>? = null
        var int: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> listOfBusinessPhoto = listOfBusinessPhotoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photos", "photos", reader)
                1 -> int = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
            }
        }
        reader.endObject()
        // For example, {"total": 3} with no "photos" key reaches this line with the list still
        // null and throws a missing-property error that names "photos".
        return BusinessPhotosResponse(listOfBusinessPhoto ?: throw Util.missingProperty("photos", "photos", reader), int ?: throw Util.missingProperty("total", "total", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: BusinessPhotosResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("photos")
        listOfBusinessPhotoAdapter.toJson(writer, value_.photos)
        writer.name("total")
        val value_0 = value_.total
        intAdapter.toJson(writer, value_0)
        writer.endObject()
    }

    public override fun toString(): String {
        return StringBuilder(44).apply {
            append("GeneratedJsonAdapter(")
            append("BusinessPhotosResponse")
            append(')')
        }.toString()
    }
}
