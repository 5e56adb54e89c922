/*
 * Reads and writes MarketingLandingPageIconElement as a JSON object whose two members, image_uri
 * and label, are both required strings. fromJson walks the object once and routes each known name
 * to a single shared String adapter, skipping any other member. It verifies both values only after
 * endObject. toJson writes image_uri and then label.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * ADAPTER FOR [MarketingLandingPageIconElement]
 */
class MarketingLandingPageIconElementJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingLandingPageIconElement>() {
    /**
     * Index 0 maps to image_uri and index 1 to label in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_uri", "label")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUri")


    override fun fromJson(reader: JsonReader): MarketingLandingPageIconElement {
        var imageUriValue: String? = null
        var labelValue: String? = null
        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // Errors carry both the Kotlin name and the JSON name. A null value throws
                        // here, while an absent key throws at the missingProperty checks.
                        imageUriValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUri", "image_uri", reader)
                    }
                    1 -> {
                        labelValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                    }
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        // Both checks run after the object is closed, so an object missing label fails only once
        // the reader has passed its closing brace.
        val imageUri = imageUriValue ?: throw Util.missingProperty("imageUri", "image_uri", reader)
        val label = labelValue ?: throw Util.missingProperty("label", "label", reader)
        return MarketingLandingPageIconElement(imageUri, label)
    }

    override fun toJson(writer: JsonWriter, value: MarketingLandingPageIconElement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_uri")
        stringAdapter.toJson(writer, value.imageUri)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    /**
     * Capacity 53 matches the length of the appended string.
     */
    override fun toString(): String =
        buildString(53) { append("GeneratedJsonAdapter(MarketingLandingPageIconElement)") }
}
