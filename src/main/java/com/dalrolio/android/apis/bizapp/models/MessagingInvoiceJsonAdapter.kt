/*
 * Converts between a JSON object and MessagingInvoice. Both properties are required and have no
 * defaults, so fromJson needs no mask or reflective constructor: it collects both values, then
 * calls the constructor directly after the object ends.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MessagingInvoiceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessagingInvoice>() {
    /**
     * The indices 0 and 1 returned by selectName must match the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "amount",
            "description",
        )

    private val amountAdapter: JsonAdapter<Amount> =
        moshi.adapter(
            Amount::class.java,
            emptySet(),
            "amount",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    /**
     * A JSON null for either key throws unexpectedNull at once, a repeated key keeps its last
     * value, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): MessagingInvoice {
        var amount: Amount? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount =
                        amountAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("amount", "amount", reader)
                }

                1 -> {
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence checks run only after endObject, so a missing amount or description is reported
        // once the whole object has been consumed.
        return MessagingInvoice(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MessagingInvoice?,
    ) {
        // A null invoice throws; writing nullable values needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.endObject()
    }

    /**
     * A capacity of 38 is the length of GeneratedJsonAdapter(MessagingInvoice): 21 + 16 + 1.
     */
    override fun toString(): String =
        buildString(
            capacity = 38,
        ) {
            append("GeneratedJsonAdapter(")
            append("MessagingInvoice")
            append(')')
        }
}
