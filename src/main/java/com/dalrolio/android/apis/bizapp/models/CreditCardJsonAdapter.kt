/*
 * Reads and writes CreditCard as a JSON object with six fields. fromJson walks the object once and
 * matches each name against options by index. It stores each value in a nullable local, rejects
 * explicit nulls, and skips unknown names together with their values. After endObject, each local
 * must be set or a missing-property error is thrown. toJson writes the same six names in the same
 * order as options. The field adapters are fetched from the Moshi instance once, at construction,
 * and are shared by both directions.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class CreditCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditCard>() {
    /**
     * Positions here must match the when branches in fromJson: index 3 fills id and index 5 fills
     * numberLastFour.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("card_type", "exp_month",
        "exp_year", "", "is_primary", "number_last_four")

    private val cardTypeEnumAdapter: JsonAdapter<CreditCard.CardTypeEnum> =
        moshi.adapter(CreditCard.CardTypeEnum::class.java, emptySet(), "cardType")

    /**
     * Int::class.javaPrimitiveType asks Moshi for the primitive int adapter, and both expMonth and
     * expYear go through it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "expMonth")

    /**
     * One String adapter serves both id and numberLastFour.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isPrimary")

    public override fun fromJson(reader: JsonReader): CreditCard {
        var cardType: CreditCard.CardTypeEnum? = null
        var expMonth: Int? = null
        var expYear: Int? = null
        var id: String? = null
        var isPrimary: Boolean? = null
        var numberLastFour: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    cardType = cardTypeEnumAdapter.fromJson(reader)
                    if (cardType == null) throw Util.unexpectedNull("cardType", "card_type", reader)
                }
                1 -> {
                    expMonth = intAdapter.fromJson(reader)
                    if (expMonth == null) throw Util.unexpectedNull("expMonth", "exp_month", reader)
                }
                2 -> {
                    expYear = intAdapter.fromJson(reader)
                    if (expYear == null) throw Util.unexpectedNull("expYear", "exp_year", reader)
                }
                3 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("", "", reader)
                }
                4 -> {
                    isPrimary = booleanAdapter.fromJson(reader)
                    if (isPrimary == null) throw Util.unexpectedNull("isPrimary", "is_primary", reader)
                }
                5 -> {
                    numberLastFour = stringAdapter.fromJson(reader)
                    if (numberLastFour == null) throw Util.unexpectedNull("numberLastFour", "number_last_four", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole value, including any nested object or array, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object lacking exp_year gets through the loop but throws here at expYear. A
        // CreditCard is built only when all six values were seen.
        return CreditCard(
                cardType = cardType ?: throw Util.missingProperty("cardType", "card_type", reader),
                expMonth = expMonth ?: throw Util.missingProperty("expMonth", "exp_month", reader),
                expYear = expYear ?: throw Util.missingProperty("expYear", "exp_year", reader),
                id = id ?: throw Util.missingProperty("", "", reader),
                isPrimary = isPrimary ?: throw Util.missingProperty("isPrimary", "is_primary",
                        reader),
                numberLastFour = numberLastFour ?: throw Util.missingProperty("numberLastFour",
                        "number_last_four", reader)
        )
    }

    /**
     * Null values are refused, and the message points callers to nullSafe() for nullable fields.
     */
    public override fun toJson(writer: JsonWriter, value: CreditCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_type")
        cardTypeEnumAdapter.toJson(writer, value.cardType)
        writer.name("exp_month")
        intAdapter.toJson(writer, value.expMonth)
        writer.name("exp_year")
        intAdapter.toJson(writer, value.expYear)
        writer.name("")
        stringAdapter.toJson(writer, value.id)
        writer.name("is_primary")
        booleanAdapter.toJson(writer, value.isPrimary)
        writer.name("number_last_four")
        stringAdapter.toJson(writer, value.numberLastFour)
        writer.endObject()
    }

    /**
     * The 32 is only the builder's starting capacity; the result reads
     * GeneratedJsonAdapter(CreditCard).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("CreditCard")
        append(')')
    }
}
