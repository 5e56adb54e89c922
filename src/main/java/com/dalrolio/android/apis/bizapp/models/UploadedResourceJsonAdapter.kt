/*
 * Converts UploadedResource to and from a JSON object holding two string fields, id and url, read
 * through one shared string adapter. Option index 0 fills id and index 1 fills url; both are kept
 * in nullable locals until endObject and then required. toJson writes the id entry first, then
 * url.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class UploadedResourceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadedResource>() {
    private val options: JsonReader.Options = JsonReader.Options.of("", "url")
    /**
     * Shared by both properties, since each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "")

    public override fun fromJson(reader: JsonReader): UploadedResource {
        var `id`: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys that match neither option are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> `id` = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("", "", reader)
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()
        // If either key is absent, its local stays null and missingProperty throws, so an object
        // carrying only url fails on id.
        return UploadedResource(
            `id` = `id` ?: throw Util.missingProperty("", "", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UploadedResource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("")
        stringAdapter.toJson(writer, value_.`id`)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UploadedResource").append(')')
    }
}
