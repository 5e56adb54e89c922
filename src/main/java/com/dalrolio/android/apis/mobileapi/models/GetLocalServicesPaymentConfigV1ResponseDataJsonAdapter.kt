/*
 * Converts GetLocalServicesPaymentConfigV1ResponseData to and from a JSON object with two required
 * keys, payment_auth_token and payment_processor. Both directions hand the values to adapters
 * taken from the supplied Moshi once, at construction: a String adapter for the token and an enum
 * adapter for the processor. Reading accepts the keys in any order and skips unknown keys. It
 * fails when either key is absent or is explicitly null.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetLocalServicesPaymentConfigV1ResponseDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetLocalServicesPaymentConfigV1ResponseData>() {
    /**
     * The order of these names sets the indices that selectName returns: 0 for the token, 1 for
     * the processor, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_auth_token",
            "payment_processor")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "paymentAuthToken")

    private val paymentProcessorEnumAdapter:
            JsonAdapter<GetLocalServicesPaymentConfigV1ResponseData.PaymentProcessorEnum> =
            moshi.adapter(GetLocalServicesPaymentConfigV1ResponseData.PaymentProcessorEnum::class.java,
            emptySet(), "paymentProcessor")

    override fun fromJson(reader: JsonReader): GetLocalServicesPaymentConfigV1ResponseData {
        var paymentAuthToken: String? = null
        var paymentProcessor: GetLocalServicesPaymentConfigV1ResponseData.PaymentProcessorEnum? =
                null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under a known key throws here at once, before the missing-property
                // check after the loop is reached.
                0 -> paymentAuthToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentAuthToken", "payment_auth_token", reader)
                1 -> paymentProcessor = paymentProcessorEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentProcessor", "payment_processor", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local at null, which is reported as a missing
        // property. If a key repeats, the last value read wins.
        return GetLocalServicesPaymentConfigV1ResponseData(
                paymentAuthToken = paymentAuthToken ?: throw Util.missingProperty("paymentAuthToken", "payment_auth_token", reader),
                paymentProcessor = paymentProcessor ?: throw Util.missingProperty("paymentProcessor", "payment_processor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetLocalServicesPaymentConfigV1ResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_auth_token")
        stringAdapter.toJson(writer, value_.paymentAuthToken)
        writer.name("payment_processor")
        paymentProcessorEnumAdapter.toJson(writer, value_.paymentProcessor)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
            append("GeneratedJsonAdapter(").append("GetLocalServicesPaymentConfigV1ResponseData")
                    .append(')')
        }
}
