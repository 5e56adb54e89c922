/*
 * Moshi adapter for the field-less ErrorRetryV1. Reading consumes a whole JSON object, skipping
 * every key with its value, and returns a new instance. Writing emits an empty object and throws
 * on null.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ErrorRetryV1JsonAdapter(moshi: Moshi) : JsonAdapter<ErrorRetryV1?>() {

    /**
     * With no names listed, selectName returns -1 for every key, so each key and value is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): ErrorRetryV1 {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any object, even one with keys such as {"a":1}, yields a fresh instance.
        return ErrorRetryV1()
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ErrorRetryV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(ErrorRetryV1)") }
    }
}
