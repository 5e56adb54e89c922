/*
 * Converts BusinessClaimVerificationResponseV1 to and from a JSON object with the keys claim_id,
 * features and verification_options. The constructor takes a Moshi instance and resolves one
 * delegate adapter per field type, and fromJson and toJson reuse those adapters on every call.
 * Reading gathers each known key into a nullable local and skips unknown keys. The object is built
 * only after the closing brace, so all three fields must be present and non-null. Writing emits
 * the three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ADAPTER FOR [BusinessClaimVerificationResponseV1]
 */
class BusinessClaimVerificationResponseV1JsonAdapter(moshi: Moshi) : JsonAdapter<BusinessClaimVerificationResponseV1>() {

    /**
     * The key order fixes the indices that selectName returns: 0 is claim_id, 1 is features and 2
     * is verification_options. Reordering this list without changing the when branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("claim_id", "features", "verification_options")

    private val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "claimId")

    private val businessClaimFeaturesV1Adapter: JsonAdapter<BusinessClaimFeaturesV1> =
            moshi.adapter(BusinessClaimFeaturesV1::class.java, emptySet(), "features")

    private val listOfVerificationOptionsEnumAdapter: JsonAdapter<List<BusinessClaimVerificationResponseV1.VerificationOptionsEnum>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BusinessClaimVerificationResponseV1.VerificationOptionsEnum::class.java), emptySet(), "verificationOptions")

    override fun fromJson(reader: JsonReader): BusinessClaimVerificationResponseV1 {
        reader.beginObject()
        var claimId: kotlin.String? = null
        var features: BusinessClaimFeaturesV1? = null
        var verificationOptions: List<BusinessClaimVerificationResponseV1.VerificationOptionsEnum>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value replaces the earlier one. An explicit
                // JSON null throws here and is never stored.
                0 -> claimId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claimId", "claim_id", reader)
                1 -> features = businessClaimFeaturesV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("features", "features", reader)
                2 -> verificationOptions = listOfVerificationOptionsEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verificationOptions", "verification_options", reader)
                -1 -> {
                    // Skipping the name and then the value discards an unknown key together with
                    // all of its value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws missingProperty naming
        // both the Kotlin name and the JSON name.
        return BusinessClaimVerificationResponseV1(
(claimId ?: throw Util.missingProperty("claimId", "claim_id", reader)),
(features ?: throw Util.missingProperty("features", "features", reader)),
(verificationOptions ?: throw Util.missingProperty("verificationOptions", "verification_options", reader))
        )
    }

    /**
     * The value must be non-null; nullable positions must go through nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: BusinessClaimVerificationResponseV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("claim_id")
        stringAdapter.toJson(writer, value_.claimId)
        writer.name("features")
        businessClaimFeaturesV1Adapter.toJson(writer, value_.features)
        writer.name("verification_options")
        listOfVerificationOptionsEnumAdapter.toJson(writer, value_.verificationOptions)
        writer.endObject()
    }

    override fun toString(): kotlin.String = buildString(57) {
        append("GeneratedJsonAdapter(").append("BusinessClaimVerificationResponseV1").append(')')
    }
}
