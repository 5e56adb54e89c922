/*
 * Reads and writes IBPClaimStatusResponseV1 as a JSON object with Moshi. Each field goes through a
 * sub-adapter fetched once from the Moshi instance at construction. Keys may arrive in any order
 * and unknown keys are skipped. The two required fields are checked only after the whole object
 * has been read.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IBPClaimStatusResponseV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<IBPClaimStatusResponseV1>() {

    /**
     * selectName returns the index of a key in this list, so any reordering must be matched in the
     * when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("polling_interval", "status",
        "error_message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "pollingInterval")

    private val statusEnumAdapter: JsonAdapter<IBPClaimStatusResponseV1.StatusEnum> =
        moshi.adapter(IBPClaimStatusResponseV1.StatusEnum::class.java, emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")

    override fun toString(): String = "GeneratedJsonAdapter(IBPClaimStatusResponseV1)"

    override fun fromJson(reader: JsonReader): IBPClaimStatusResponseV1 {
        var pollingInterval: Int? = null
        var status: IBPClaimStatusResponseV1.StatusEnum? = null
        var errorMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"polling_interval":5,"status":"RUNNING","extra":1} sets 5, then
            // RUNNING, skips extra through the -1 branch, and leaves errorMessage null. A repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key fails later, at
                // construction.
                0 -> pollingInterval = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pollingInterval", "polling_interval", reader)
                1 -> status = statusEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                2 -> errorMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IBPClaimStatusResponseV1(
                pollingInterval =
                        pollingInterval ?: throw Util.missingProperty("pollingInterval", "polling_interval", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                errorMessage = errorMessage
        )
    }

    /**
     * Writes all three keys in a fixed order. A null errorMessage goes through the nullable
     * adapter as a JSON null, which the writer drops unless it serialises nulls.
     */
    override fun toJson(writer: JsonWriter, value: IBPClaimStatusResponseV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("polling_interval")
        intAdapter.toJson(writer, value.pollingInterval)
        writer.name("status")
        statusEnumAdapter.toJson(writer, value.status)
        writer.name("error_message")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }
}
