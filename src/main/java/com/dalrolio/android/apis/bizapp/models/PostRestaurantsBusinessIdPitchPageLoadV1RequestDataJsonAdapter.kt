/*
 * Converts the single-string request model to and from JSON with Moshi. fromJson scans the object,
 * keeps the last matching value, and fails if the property is null or never appears. toJson writes
 * the object with one key. The property has no default, so no mask or reflective constructor is
 * needed.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * ADAPTER: PostRestaurantsBusinessIdPitchPageLoadV1RequestData
 */
public class PostRestaurantsBusinessIdPitchPageLoadV1RequestDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostRestaurantsBusinessIdPitchPageLoadV1RequestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "")

    override fun toString(): String =
            "GeneratedJsonAdapter(PostRestaurantsBusinessIdPitchPageLoadV1RequestData)"

    override
            fun fromJson(reader: JsonReader): PostRestaurantsBusinessIdPitchPageLoadV1RequestData  {
        var bizUserId: String? = null
        reader.beginObject()
        // Keys not listed in options make selectName return -1 and are skipped with their values.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    val _value = this.stringAdapter.fromJson(reader)
                    // A JSON null is rejected at once, because the model property is non-null.
                    if (_value == null) {
                        throw Util.unexpectedNull("", "",
                                reader)
                    } else {
                        bizUserId = _value
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // bizUserId is still null only if the key never matched. That becomes a missingProperty
        // error instead of a null in the model.
        if (bizUserId == null) {
            throw Util.missingProperty("", "", reader)
        } else {
            return PostRestaurantsBusinessIdPitchPageLoadV1RequestData(bizUserId
                )
        }
    }

    override fun toJson(writer: JsonWriter,
            value: PostRestaurantsBusinessIdPitchPageLoadV1RequestData?) {
        // Throws instead of writing null; wrap the adapter with nullSafe() to allow null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("")
        this.stringAdapter.toJson(writer, value.bizUserId)
        writer.endObject()
    }
}
