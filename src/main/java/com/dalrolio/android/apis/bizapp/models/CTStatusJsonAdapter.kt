/*
 * Reads and writes CTStatus as a one-key JSON object, handing the enum to an adapter Moshi
 * resolves from StatusEnum's @Json names. Other keys are skipped, and a null or missing status
 * throws, so every CTStatus returned has a non-null status.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CTStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CTStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")
    private val statusEnumAdapter: JsonAdapter<CTStatus.StatusEnum> =
	        moshi.adapter(CTStatus.StatusEnum::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CTStatus {
        var status: CTStatus.StatusEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If status appears more than once, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> status = statusEnumAdapter.fromJson(reader)
					    ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CTStatus(
	            status = status ?: throw
					             Util.missingProperty("status", "status", reader))
    }

    /**
     * A null value throws here, and nullSafe() wraps the adapter for nullable use.
     */
    override fun toJson(writer: JsonWriter, value: CTStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusEnumAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The capacity of 30 equals 21 + 8 + 1 characters of the result.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CTStatus").append(')')
    }
}
