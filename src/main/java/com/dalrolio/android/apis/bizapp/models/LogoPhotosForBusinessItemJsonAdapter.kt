/*
 * Reads and writes LogoPhotosForBusinessItem as a JSON object whose keys business_id and photos
 * are both required. fromJson collects the two values by options index and skips any other key.
 * Only after the object closes does it check that each key was seen, so a missing key and an
 * explicit null fail with different errors. The photos list goes through a Moshi adapter built for
 * a List of LogoPhoto, which hands each element to the LogoPhoto adapter that Moshi supplies.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LogoPhotosForBusinessItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogoPhotosForBusinessItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("business_id", "photos")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "businessId")

    /**
     * The parameterized type List<LogoPhoto> lets Moshi choose a collection adapter that decodes
     * every element as a LogoPhoto.
     */
    private val listOfLogoPhotoAdapter: JsonAdapter<List<LogoPhoto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LogoPhoto::class.java), emptySet(),
        "photos")

    override fun fromJson(reader: JsonReader): LogoPhotosForBusinessItem {
        var businessId: String? = null
        var photos: List<LogoPhoto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    businessId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessId",
                        "business_id", reader)
                }
                1 -> {
                    // An empty array is accepted and yields an empty list; only null or an absent
                    // key fails.
                    photos = listOfLogoPhotoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photos",
                            "photos", reader
                    )
                }
            }
        }
        reader.endObject()
        return LogoPhotosForBusinessItem(
            businessId = businessId ?: throw Util.missingProperty("businessId", "business_id",
                reader),
            photos = photos ?: throw Util.missingProperty("photos", "photos", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogoPhotosForBusinessItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_id")
        stringAdapter.toJson(writer, value_.businessId)
        writer.name("photos")
        listOfLogoPhotoAdapter.toJson(writer, value_.photos)
        writer.endObject()
    }

    /**
     * The value 47 matches the length of GeneratedJsonAdapter(LogoPhotosForBusinessItem).
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("LogoPhotosForBusinessItem")
        append(')')
    }
}
