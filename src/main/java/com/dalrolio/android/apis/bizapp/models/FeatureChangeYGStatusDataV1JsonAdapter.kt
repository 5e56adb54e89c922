/*
 * Converts FeatureChangeYGStatusDataV1 to and from a JSON object with two required keys, status
 * and success_modal. The constructor fetches an enum adapter and a modal adapter from Moshi.
 * fromJson accepts the keys in any order and matches them by index against the option table. It
 * builds the data class only once both values have been seen. toJson writes status and then
 * success_modal through the same adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FeatureChangeYGStatusDataV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<FeatureChangeYGStatusDataV1>() {

    /**
     * Indices 0 and 1 here select the branches in fromJson, so reordering this list changes which
     * field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "success_modal")

    private val statusEnumAdapter: JsonAdapter<FeatureChangeYGStatusDataV1.StatusEnum> =
            moshi.adapter<FeatureChangeYGStatusDataV1.StatusEnum>(FeatureChangeYGStatusDataV1.StatusEnum::class.java,
            emptySet(), "status")

    private val genericShowHalfModalV1Adapter: JsonAdapter<GenericShowHalfModalV1> =
            moshi.adapter<GenericShowHalfModalV1>(GenericShowHalfModalV1::class.java, emptySet(),
            "successModal")

    override fun fromJson(reader: JsonReader): FeatureChangeYGStatusDataV1 {
        reader.beginObject()
        var status: FeatureChangeYGStatusDataV1.StatusEnum? = null
        var successModal: GenericShowHalfModalV1? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status =
                        statusEnumAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("status", "status", reader)
                // A JSON null for success_modal fails here, just as a null status does above.
                1 -> successModal = genericShowHalfModalV1Adapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("successModal", "success_modal", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"status":"pending"} with no success_modal parses without error up to this
        // point. It then throws a missing-property error for successModal.
        return FeatureChangeYGStatusDataV1(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                successModal = successModal ?: throw Util.missingProperty("successModal",
                        "success_modal", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeatureChangeYGStatusDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusEnumAdapter.toJson(writer, value_.status)
        writer.name("success_modal")
        genericShowHalfModalV1Adapter.toJson(writer, value_.successModal)
        writer.endObject()
    }

    /**
     * 49 is the 21-character prefix plus the 27-character class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("FeatureChangeYGStatusDataV1").append(')')
    }
}
