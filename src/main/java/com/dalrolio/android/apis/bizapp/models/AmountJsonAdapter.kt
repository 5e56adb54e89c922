/*
 * Converts Amount to and from a JSON object with the keys amount and currency_code. It scans the
 * object once, routing each known key by its index in options to the Int or String adapter, and
 * skips any other key together with its value. Only after endObject does it insist that both were
 * present, throwing for whichever is missing first, amount before currency_code.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class AmountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Amount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency_code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "currencyCode")

    override fun fromJson(reader: JsonReader): Amount {
        var amount: Int? = null
        var currencyCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> amount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                1 -> currencyCode = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("currencyCode", "currency_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"currency_code":"EUR"} leaves amount null, so this throws a missing-property
        // error for amount even though currency_code was read.
        val result = Amount(amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode",
                "currency_code", reader))
        return result
    }

    override fun toJson(writer: JsonWriter, value: Amount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        // Keys are written as amount then currency_code, whatever order they were read in.
        this.intAdapter.toJson(writer, value.amount)
        writer.name("currency_code")
        this.stringAdapter.toJson(writer, value.currencyCode)
        writer.endObject()
    }

    /**
     * 28 is the exact length of the result: 21 prefix characters, 6 for Amount and 1 parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Amount").append(')') }
}
