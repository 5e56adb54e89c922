/*
 * Converts CallVerificationStatusResponseV1 to and from JSON with two required Boolean keys.
 * fromJson reads them into nullable locals, skips other keys, and throws if either is absent or
 * null. No mask or reflection is needed because neither property has a default. toJson writes both
 * keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class CallVerificationStatusResponseV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<CallVerificationStatusResponseV1>() {
    /**
     * Index 0 is claim_complete and index 1 is pending_phone_change_approval, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("claim_complete",
        "pending_phone_change_approval")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "claimComplete")

    override fun fromJson(reader: JsonReader): CallVerificationStatusResponseV1 {
        var claimComplete: Boolean? = null
        var pendingPhoneChangeApproval: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull right away, rather than leaving the local null
                // to be reported as missing.
                0 -> claimComplete = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("claimComplete", "claim_complete", reader)
                1 -> pendingPhoneChangeApproval = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("pendingPhoneChangeApproval", "pending_phone_change_approval", reader)
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, which missingProperty reports here once the
        // whole object is consumed.
        return CallVerificationStatusResponseV1(
            claimComplete = claimComplete ?: throw missingProperty("claimComplete", "claim_complete", reader),
            pendingPhoneChangeApproval = pendingPhoneChangeApproval ?: throw
            missingProperty("pendingPhoneChangeApproval", "pending_phone_change_approval", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CallVerificationStatusResponseV1?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The run nesting only sequences the calls: name, value, name, value.
        writer.name("claim_complete").run {
            booleanAdapter.toJson(writer, value_.claimComplete).run {
                writer.name("pending_phone_change_approval").run { booleanAdapter.toJson(writer, value_.pendingPhoneChangeApproval) }
            }
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CallVerificationStatusResponseV1)"
}
