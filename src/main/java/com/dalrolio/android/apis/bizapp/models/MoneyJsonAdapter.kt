/*
 * Maps Money to and from a JSON object with amount_in_cents and currency_code. An int delegate and
 * a string delegate are fetched from Moshi once, at construction. fromJson fills two nullable
 * locals by key and requires both when it builds the result, so a missing or null key throws.
 * toJson always writes both keys, amount first, and rejects a null Money.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * A [com.squareup.moshi.JsonAdapter] implementation for
 * [com.dalrolio.android.apis.bizapp.models.Money].
 *
 * @see [com.squareup.moshi.Moshi]
 */
public class MoneyJsonAdapter(moshi: Moshi) : JsonAdapter<Money>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "amount_in_cents",
            "currency_code")

    /**
     * The primitive int type makes Moshi return its built-in int adapter. A JSON number with a
     * fractional part, or one outside the Int range, fails to parse instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "amountInCents")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "currencyCode")

    public override fun fromJson(reader: JsonReader): Money {
        var amountInCents: Int? = null
        var currencyCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is amount_in_cents and 1 is currency_code, in the order they appear in
            // options. Any other key gives -1 and is skipped.
            when (reader.selectName(options)) {
                // Required.
                0 -> {
                    amountInCents = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("amountInCents", "amount_in_cents", reader)
                }
                // Required.
                1 -> {
                    currencyCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("currencyCode", "currency_code", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // By this point the closing brace is consumed. For example, {"amount_in_cents": 500}
        // reaches here with currencyCode still null and throws missingProperty for currency_code.
        reader.endObject()
        return Money(
                amountInCents = amountInCents ?: throw
                        Util.missingProperty("amountInCents", "amount_in_cents", reader),
                currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode",
                        "currency_code", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: Money?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("amount_in_cents")
        intAdapter.toJson(writer, value.amountInCents)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.endObject()
    }

    public override fun toString(): String {
        // 27 is the exact length: 21 characters for "GeneratedJsonAdapter(", 5 for "Money" and 1
        // for ")".
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Money")
            append(')')
        }
    }
}
