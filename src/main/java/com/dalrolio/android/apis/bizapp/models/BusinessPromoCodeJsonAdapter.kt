/*
 * Converts BusinessPromoCode to and from JSON, translating the key "business_id" to the businessId
 * property and passing the "promotion" object to whichever adapter Moshi has for Promotion.
 * fromJson accepts the two keys in any order, skips the rest, and constructs the object only after
 * the closing brace. toJson writes "business_id" before "promotion".
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class BusinessPromoCodeJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessPromoCode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("business_id", "promotion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "businessId")

    private val promotionAdapter: JsonAdapter<Promotion> = moshi.adapter(Promotion::class.java, emptySet(), "promotion")

    public override fun fromJson(reader: JsonReader): BusinessPromoCode {
        reader.beginObject()
        var string: String? = null
        var promotion: Promotion? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // The error carries both names, Kotlin property first and JSON key second; for
                // example, a null "business_id" is reported as businessId with JSON name
                // business_id.
                0 -> string = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessId", "business_id", reader)
                1 -> promotion = promotionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promotion", "promotion", reader)
            }
        }
        reader.endObject()
        // Both checks run only after the whole object is consumed, so {"promotion": {...}} alone
        // fails on businessId. If both keys are absent, businessId is the one reported because it
        // is checked first.
        return BusinessPromoCode(string ?: throw Util.missingProperty("businessId", "business_id", reader), promotion ?: throw Util.missingProperty("promotion", "promotion", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: BusinessPromoCode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_id")
        val value_0 = value_.businessId
        stringAdapter.toJson(writer, value_0)
        writer.name("promotion")
        val value_1 = value_.promotion
        promotionAdapter.toJson(writer, value_1)
        writer.endObject()
    }

    public override fun toString(): String {
        return StringBuilder(39).apply {
            append("GeneratedJsonAdapter(")
            append("BusinessPromoCode")
            append(')')
        }.toString()
    }
}
