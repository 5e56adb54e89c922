/*
 * Moshi adapter for the two-property fixed-price model. fromJson collects the currency type and
 * value into nullable locals while scanning keys, rejecting JSON nulls as it goes. After the
 * object ends, any local that is still null becomes a missingProperty error. Neither property has
 * a default, so the constructor is called directly with no mask. toJson writes both keys in
 * declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * ADAPTER: PriceFixed
 */
public class PriceFixedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PriceFixed>() {
    /**
     * Indexes 0 and 1 returned by selectName map to currency_type and currency_value in the when
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency_type", "currency_value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "currencyType")

    /**
     * Resolves the adapter for Kotlin's non-null Int, whose Java class is the primitive int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "currencyValue")

    override fun toString(): String = "GeneratedJsonAdapter(PriceFixed)"

    override fun fromJson(reader: JsonReader): PriceFixed {
        var currencyType: String? = null
        var currencyValue: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    val _value = this.stringAdapter.fromJson(reader)
                    // A JSON null is rejected immediately, and the error names both the Kotlin
                    // property and the JSON key.
                    if (_value == null) {
                        throw Util.unexpectedNull("currencyType", "currency_type",
                                reader)
                    } else {
                        // A repeated key overwrites the earlier value, so the last occurrence
                        // wins.
                        currencyType = _value
                    }
                }
                1 -> {
                    val _value = this.intAdapter.fromJson(reader)
                    if (_value == null) {
                        throw Util.unexpectedNull("currencyValue", "currency_value",
                                reader)
                    } else {
                        currencyValue = _value
                    }
                }
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"currency_type":"USD"} reads without error but fails here with missingProperty
        // for currencyValue.
        return PriceFixed(
            currencyType ?: throw Util.missingProperty("currencyType", "currency_type",
                    reader),
            currencyValue ?: throw Util.missingProperty("currencyValue", "currency_value",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PriceFixed?) {
        // Null cannot be written; wrap the adapter with nullSafe() for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency_type")
        this.stringAdapter.toJson(writer, value.currencyType)
        writer.name("currency_value")
        this.intAdapter.toJson(writer, value.currencyValue)
        writer.endObject()
    }
}
