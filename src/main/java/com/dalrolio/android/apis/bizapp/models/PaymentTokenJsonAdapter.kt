/*
 * Reads and writes PaymentToken as a JSON object with one property. fromJson skips unknown keys
 * and keeps the last payment_token value, and it fails if that key is null or absent. toJson
 * writes the single key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PaymentTokenJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payment_token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet<Annotation>(), "paymentToken"
    )

    override fun fromJson(reader: JsonReader): PaymentToken {
        reader.beginObject()
        var paymentToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws unexpectedNull immediately, while a missing key is caught
                // only after endObject, by missingProperty below.
                0 -> paymentToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentToken", "payment_token", reader)
            }
        }
        reader.endObject()
        return PaymentToken(
            paymentToken = paymentToken ?: throw Util.missingProperty(
                "paymentToken",
                "payment_token",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has exactly one key, for example {"payment_token":"abc"} for
        // PaymentToken("abc").
        writer.beginObject()
        writer.name("payment_token")
        stringAdapter.toJson(writer, value.paymentToken)
        writer.endObject()
    }

    /**
     * The capacity of 34 is 21 prefix characters plus 12 for the class name plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PaymentToken").append(')')
    }
}
