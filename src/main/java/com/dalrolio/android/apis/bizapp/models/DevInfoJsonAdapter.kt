/*
 * Converts a JSON object with keys exception_name, status_int and traceback to and from a DevInfo.
 * fromJson gathers each known key into a nullable local and skips unknown keys. It builds the
 * object only after the closing brace is read. toJson writes the three keys back in a fixed order.
 * One string adapter serves both text fields.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class DevInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DevInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "exception_name",
        "status_int",
        "traceback"
    )

    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(), "exceptionName")
    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(kotlin.Int::class.java, emptySet(), "statusInt")

    /**
     * The capacity 29 is the exact length of "GeneratedJsonAdapter(DevInfo)": 21 characters of
     * prefix, 7 for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("DevInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DevInfo {
        var exceptionName: kotlin.String? = null
        var statusInt: kotlin.Int? = null
        var traceback: kotlin.String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any key order is accepted, and a repeated key keeps its last value. A key
                // present with JSON null fails here with unexpectedNull, while a key left out
                // fails after the loop with missingProperty.
                0 -> exceptionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exceptionName", "exception_name", reader)
                1 -> statusInt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusInt", "status_int", reader)
                2 -> traceback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("traceback", "traceback", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // All three fields are required, so the first one still null after the loop is the one
        // named in the error.
        return DevInfo(
            exceptionName = exceptionName ?: throw Util.missingProperty("exceptionName", "exception_name", reader),
            statusInt = statusInt ?: throw Util.missingProperty("statusInt", "status_int", reader),
            traceback = traceback ?: throw Util.missingProperty("traceback", "traceback", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DevInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("exception_name")
        stringAdapter.toJson(writer, value.exceptionName)
        writer.name("status_int")
        intAdapter.toJson(writer, value.statusInt)
        writer.name("traceback")
        stringAdapter.toJson(writer, value.traceback)
        writer.endObject()
    }
}
