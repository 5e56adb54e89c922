/*
 * Converts MarketingBannerImage to and from a JSON object with the keys image_uri and ratio,
 * mapping image_uri to the imageUri property. It holds a String adapter and a primitive float
 * adapter from Moshi, using the first for the URI and the second for the ratio in both directions.
 * Reading loops over the object's keys, skips unknown ones with their values, and builds the
 * object after endObject; writing emits image_uri, then ratio.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MarketingBannerImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingBannerImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image_uri",
        "ratio")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "imageUri")
    /**
     * javaPrimitiveType asks Moshi for the adapter of primitive float; the !! cannot fail because
     * Float always has a primitive counterpart.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
        emptySet(), "ratio")
    
    /**
     * Capacity 42 is 21 prefix characters plus 20 for MarketingBannerImage plus 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MarketingBannerImage")
        append(')')
    }
    
    override fun fromJson(reader: JsonReader): MarketingBannerImage {
        var imageUri: String? = null
        var ratio: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> imageUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUri",
                        "image_uri", reader)
                1 -> ratio = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratio", "ratio",
                        reader)
            }
        }
        reader.endObject()
        return MarketingBannerImage(
            imageUri = imageUri ?: throw Util.missingProperty("imageUri", "image_uri", reader),
            ratio = ratio ?: throw Util.missingProperty("ratio", "ratio", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: MarketingBannerImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_uri")
        stringAdapter.toJson(writer, value.imageUri)
        writer.name("ratio")
        floatAdapter.toJson(writer, value.ratio)
        writer.endObject()
    }
}
