/*
 * Reads and writes PaymentInstruments as a JSON object with two required array properties.
 * fromJson collects each list from its child adapter in any key order, then builds the model only
 * if both keys were seen. toJson always writes credit_cards before providers.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PaymentInstrumentsJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentInstruments>() {
    /**
     * Index 0 matches credit_cards and index 1 matches providers, and the when branches below
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("credit_cards", "providers")
    private val listOfCreditCardAdapter: JsonAdapter<List<CreditCard>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CreditCard::class.java),
        emptySet<Annotation>(),
        "creditCards"
    )
    private val listOfProviderSettingsAdapter: JsonAdapter<List<ProviderSettings>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProviderSettings::class.java),
        emptySet<Annotation>(),
        "providers"
    )

    override fun fromJson(reader: JsonReader): PaymentInstruments {
        reader.beginObject()
        var creditCards: List<CreditCard>? = null
        var providers: List<ProviderSettings>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here fails at once through unexpectedNull, and a repeated key
                // overwrites the earlier list.
                0 -> creditCards = listOfCreditCardAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("creditCards", "credit_cards", reader)

                1 -> providers = listOfProviderSettingsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("providers", "providers", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so missingProperty fails here after the
        // whole object has been consumed; an empty array [] is accepted.
        return PaymentInstruments(
            creditCards = creditCards ?: throw Util.missingProperty("creditCards", "credit_cards", reader),
            providers = providers ?: throw Util.missingProperty("providers", "providers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentInstruments?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("credit_cards")
        listOfCreditCardAdapter.toJson(writer, value.creditCards)
        writer.name("providers")
        listOfProviderSettingsAdapter.toJson(writer, value.providers)
        writer.endObject()
    }

    /**
     * The capacity of 40 equals the output length: 21 characters for the prefix, 18 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PaymentInstruments").append(')')
    }
}
