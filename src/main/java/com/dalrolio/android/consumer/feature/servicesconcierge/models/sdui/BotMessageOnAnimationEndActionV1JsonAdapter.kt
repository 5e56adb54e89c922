/*
 * Reads and writes BotMessageOnAnimationEndActionV1 as a JSON object with a single encid field,
 * handing the string itself to Moshi's String adapter.
 */
package com.dalrolio.android.consumer.feature.servicesconcierge.models.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BotMessageOnAnimationEndActionV1JsonAdapter(moshi: Moshi) : JsonAdapter<BotMessageOnAnimationEndActionV1>() {

    /**
     * Prebuilt name table, so selectName can match encid as index 0 without building a string for
     * each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("encid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "encid")

    override fun fromJson(reader: JsonReader): BotMessageOnAnimationEndActionV1 {
        reader.beginObject()
        var encid: String? = null

        while (reader.hasNext()) {
            // Index 0 means the key was encid, and -1 means any other key, whose name and value
            // are skipped so unknown fields are tolerated.
            val index = reader.selectName(options)

            when (index) {
                0 -> {
                    encid = stringAdapter.fromJson(reader)
                    // An explicit JSON null for encid is rejected here, apart from the missing-key
                    // check after the loop.
                    if (encid == null) {
                        throw Util.unexpectedNull("encid", "encid", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Covers an object that never held encid, so {} fails with a missing-property error.
        if (encid == null) {
            throw Util.missingProperty("encid", "encid", reader)
        }
        return BotMessageOnAnimationEndActionV1(
            encid = encid
        )
    }

    override fun toJson(writer: JsonWriter, value: BotMessageOnAnimationEndActionV1?) {
        // Null values are refused, and callers that need null output must wrap the adapter with
        // nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("encid")
        stringAdapter.toJson(writer, value.encid)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 54) {
        append("GeneratedJsonAdapter(")
        append("BotMessageOnAnimationEndActionV1")
        append(')')
    }
}
