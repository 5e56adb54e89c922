/*
 * Converts PaymentMessage to and from a JSON object whose six properties are all required.
 * fromJson keeps one nullable local per property and fills it from the matching child adapter as
 * keys arrive in any order. After the object ends, any local that is still null becomes a
 * missingProperty error. toJson writes the six keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PaymentMessageJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMessage>() {
    /**
     * The position of each key is the index selectName returns, matching branches 0 through 5
     * below; adding a property means appending it here and adding a branch with that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "discriminator_type",
        "fallback_text",
        "display_invoice_id",
        "invoice_message",
        "is_yelp_guaranteed_enabled",
        "obfuscated_card"
    )
    /**
     * The last argument names discriminatorType, yet this one adapter is reused for all four
     * String properties below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet<Annotation>(), "discriminatorType"
    )
    private val invoiceMessageAdapter: JsonAdapter<InvoiceMessage> = moshi.adapter(
        InvoiceMessage::class.java, emptySet<Annotation>(), "invoiceMessage"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet<Annotation>(), "isYelpGuaranteedEnabled"
    )

    override fun fromJson(reader: JsonReader): PaymentMessage {
        reader.beginObject()
        // A null local means the key has not been seen yet; the finished model's properties are
        // non-null, so null is only an intermediate state.
        var discriminatorType: String? = null
        var fallbackText: String? = null
        var displayInvoiceId: String? = null
        var invoiceMessage: InvoiceMessage? = null
        var isYelpGuaranteedEnabled: Boolean? = null
        var obfuscatedCard: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws unexpectedNull at once and names both the Kotlin property and
                // the JSON key; a duplicate key keeps its last value.
                0 -> discriminatorType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("discriminatorType", "discriminator_type", reader)

                1 -> fallbackText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fallbackText", "fallback_text", reader)

                2 -> displayInvoiceId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayInvoiceId", "display_invoice_id", reader)

                3 -> invoiceMessage = invoiceMessageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("invoiceMessage", "invoice_message", reader)

                4 -> isYelpGuaranteedEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isYelpGuaranteedEnabled",
                        "is_yelp_guaranteed_enabled",
                        reader
                    )

                5 -> obfuscatedCard = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("obfuscatedCard", "obfuscated_card", reader)
            }
        }
        reader.endObject()
        // Worked case: an object that lacks invoice_message arrives here with invoiceMessage null.
        // It fails with missingProperty for that key even though every other field parsed, and
        // only after endObject has consumed the whole object.
        return PaymentMessage(
            discriminatorType = discriminatorType ?: throw Util.missingProperty(
                "discriminatorType",
                "discriminator_type",
                reader
            ),
            fallbackText = fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text", reader),
            displayInvoiceId = displayInvoiceId ?: throw Util.missingProperty(
                "displayInvoiceId",
                "display_invoice_id",
                reader
            ),
            invoiceMessage = invoiceMessage ?: throw Util.missingProperty(
                "invoiceMessage",
                "invoice_message",
                reader
            ),
            isYelpGuaranteedEnabled = isYelpGuaranteedEnabled ?: throw Util.missingProperty(
                "isYelpGuaranteedEnabled",
                "is_yelp_guaranteed_enabled",
                reader
            ),
            obfuscatedCard = obfuscatedCard ?: throw Util.missingProperty(
                "obfuscatedCard",
                "obfuscated_card",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order regardless of the order they were read in; every value
        // is non-null, so all six always appear.
        writer.beginObject()
        writer.name("discriminator_type")
        stringAdapter.toJson(writer, value.discriminatorType)
        writer.name("fallback_text")
        stringAdapter.toJson(writer, value.fallbackText)
        writer.name("display_invoice_id")
        stringAdapter.toJson(writer, value.displayInvoiceId)
        writer.name("invoice_message")
        invoiceMessageAdapter.toJson(writer, value.invoiceMessage)
        writer.name("is_yelp_guaranteed_enabled")
        booleanAdapter.toJson(writer, value.isYelpGuaranteedEnabled)
        writer.name("obfuscated_card")
        stringAdapter.toJson(writer, value.obfuscatedCard)
        writer.endObject()
    }

    /**
     * The capacity of 36 fits the output exactly: 21 prefix characters, 14 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PaymentMessage").append(')')
    }
}
