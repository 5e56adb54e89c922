/*
 * Reads and writes GenericFireForgetUrlV1 as a JSON object with one required string key, url. Its
 * only property has no default, so the constructor is always called directly and no bitmask or
 * reflection is used.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class GenericFireForgetUrlV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericFireForgetUrlV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "url")

    /**
     * 44 is the exact result length: 20 for GeneratedJsonAdapter, 2 for the parentheses and 22 for
     * the class name.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter").append('(').append("GenericFireForgetUrlV1").append(')')
    }

    override fun fromJson(reader: JsonReader): GenericFireForgetUrlV1 {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    // A JSON null for url is rejected here, while a missing url key is caught
                    // after the loop.
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped whole, so extra fields in the object do not fail
                    // the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated url key leaves the last value read, since each match overwrites the local.
        return GenericFireForgetUrlV1(
            url = url ?: throw Util.missingProperty(
                "url",
                "url", reader
            )
        )
    }

    /**
     * Passing null throws instead of writing JSON null; nullable use needs the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: GenericFireForgetUrlV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
