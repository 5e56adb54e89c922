package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.xq.m
import com.dalrolio.android.zi1.x
import com.dalrolio.android.zq.c

class MarketingBannerImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingBannerImage>() {
    /**
     * Index 0 maps to image_uri and 1 to ratio; the when branches rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_uri",
        "ratio")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        x.b, "imageUri")
    /**
     * The primitive float type is requested so that JSON null is returned as null and rejected
     * below.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
        x.b, "ratio")
    
    /**
     * 42 equals the length of the built text, so no reallocation happens.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MarketingBannerImage")
        append(')')
    }
    
    override fun fromJson(reader: JsonReader): MarketingBannerImage {
        var imageUri: String? = null
        var ratio: Float? = null
        reader.b()
        while (reader.hasNext()) {
            when (reader.r(options)) {
                -1 -> {
                    // unknown name: skip it and its value
                    reader.u()
                    reader.N()
                }
                0 -> imageUri = stringAdapter.fromJson(reader) ?: throw c.n("imageUri",
                        "image_uri", reader)
                // Error messages report the Kotlin name first and the JSON name second, e.g.
                // imageUri versus image_uri.
                1 -> ratio = floatAdapter.fromJson(reader) ?: throw c.n("ratio", "ratio",
                        reader)
            }
        }
        reader.e()
        // Missing fields are only detected after the whole object is read and closed.
        return MarketingBannerImage(
            imageUri = imageUri ?: throw c.g("imageUri", "image_uri", reader),
            ratio = ratio ?: throw c.g("ratio", "ratio", reader)
        )
    }
    
    override fun toJson(writer: m, value: MarketingBannerImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // Keys are written in the same order the options list declares them.
        writer.j("image_uri")
        stringAdapter.toJson(writer, value.imageUri)
        writer.j("ratio")
        floatAdapter.toJson(writer, value.ratio)
        writer.g()
    }
}
