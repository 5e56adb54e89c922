/*
 * Reads and writes IBPClaimResponseV1 as a JSON object with a string ibp_claim_request_id and an
 * integer initial_polling_interval, both required. Matched keys fill nullable locals, and unknown
 * keys are skipped. An explicit null is rejected where it occurs, and an absent key once the
 * object is closed. toJson writes both keys in the order of options.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class IBPClaimResponseV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<IBPClaimResponseV1>() {
    /**
     * Indices 0 and 1 select the string and int branches in fromJson, so this order and those
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ibp_claim_request_id",
        "initial_polling_interval")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "ibpClaimRequestId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "initialPollingInterval")

    override fun fromJson(reader: JsonReader): IBPClaimResponseV1 {
        var _ibpClaimRequestId: String? = null
        var _initialPollingInterval: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _ibpClaimRequestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ibpClaimRequestId", "ibp_claim_request_id", reader)
                }
                1 -> {
                    // The int adapter rejects input that is not an integer, such as 2.5 or a
                    // quoted non-numeric string, so the stored interval always fits an Int.
                    _initialPollingInterval = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("initialPollingInterval",
                        "initial_polling_interval", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // Nothing here checks the interval's sign or the id's length: 0, negative values and an
        // empty id all pass.
        if (_ibpClaimRequestId == null) {
            throw Util.missingProperty("ibpClaimRequestId", "ibp_claim_request_id", reader)
        }
        if (_initialPollingInterval == null) {
            throw Util.missingProperty("initialPollingInterval", "initial_polling_interval", reader)
        }
        return IBPClaimResponseV1(
            ibpClaimRequestId = _ibpClaimRequestId,
            initialPollingInterval = _initialPollingInterval)
    }

    override fun toJson(writer: JsonWriter, value: IBPClaimResponseV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ibp_claim_request_id")
        stringAdapter.toJson(writer, value.ibpClaimRequestId)

        writer.name("initial_polling_interval")
        intAdapter.toJson(writer, value.initialPollingInterval)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IBPClaimResponseV1)"
}
