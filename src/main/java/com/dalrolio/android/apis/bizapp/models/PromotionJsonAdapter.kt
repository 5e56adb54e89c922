/*
 * Converts a JSON object to and from Promotion, whose amount, promotion_type and redemption_period
 * fields are all required. fromJson reads keys in any order and skips unknown ones. It fails on an
 * explicit null as soon as it is read, and on any absent key after the object ends. With no
 * optional fields there is no mask or reflection, so the constructor is called directly. toJson
 * writes the three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PromotionJsonAdapter(moshi: Moshi) : JsonAdapter<Promotion>() {
    /**
     * Indices 0, 1 and 2 returned by selectName follow this order and pick the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "promotion_type", "redemption_period")

    private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java, emptySet(), "amount")

    private val promotionTypeEnumAdapter: JsonAdapter<Promotion.PromotionTypeEnum> = moshi.adapter(Promotion.PromotionTypeEnum::class.java, emptySet(), "promotionType")

    private val promotionRedemptionPeriodAdapter: JsonAdapter<PromotionRedemptionPeriod> = moshi.adapter(PromotionRedemptionPeriod::class.java, emptySet(), "redemptionPeriod")

    override fun fromJson(reader: JsonReader): Promotion? {
        var amount: Amount? = null
        var promotionType: Promotion.PromotionTypeEnum? = null
        var redemptionPeriod: PromotionRedemptionPeriod? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    amount = amountAdapter.fromJson(reader)
                    // Reports a key present with value null, which differs from the
                    // missingProperty error raised after the loop for a key that never appeared.
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }

                1 -> {
                    promotionType = promotionTypeEnumAdapter.fromJson(reader)
                    if (promotionType == null) {
                        throw Util.unexpectedNull(
                            "promotionType",
                            "promotion_type",
                            reader
                        )
                    }
                }

                2 -> {
                    redemptionPeriod = promotionRedemptionPeriodAdapter.fromJson(reader)
                    if (redemptionPeriod == null) {
                        throw Util.unexpectedNull(
                            "redemptionPeriod",
                            "redemption_period",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // These checks also let the compiler treat the three values as non-null in the constructor
        // call; an object lacking amount fails here even if the other two keys were read.
        if (amount == null) {
            throw Util.missingProperty("amount", "amount", reader)
        }

        if (promotionType == null) {
            throw Util.missingProperty("promotionType", "promotion_type", reader)
        }

        if (redemptionPeriod == null) {
            throw Util.missingProperty("redemptionPeriod", "redemption_period", reader)
        }

        return Promotion(
            amount = amount,
            promotionType = promotionType,
            redemptionPeriod = redemptionPeriod)
    }

    override fun toJson(writer: JsonWriter, value: Promotion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("promotion_type")
        promotionTypeEnumAdapter.toJson(writer, value.promotionType)
        writer.name("redemption_period")
        promotionRedemptionPeriodAdapter.toJson(writer, value.redemptionPeriod)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 = 20 + 1 + 9 + 1, the length of "GeneratedJsonAdapter(Promotion)".
        return buildString(capacity = 31) {
            append("GeneratedJsonAdapter")
            append("(")
            append("Promotion")
            append(")")
        }
    }
}
