/*
 * Reads and writes BusinessPromoCodeV2Response as a JSON object with a single required array under
 * "businesses". The array goes through Moshi's List<BusinessPromoCode> adapter, which decodes each
 * element with the adapter for BusinessPromoCode, so one bad element makes the whole response
 * fail. Other keys are skipped, and a missing or null array throws, while an empty array [] yields
 * an empty list.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BusinessPromoCodeV2ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessPromoCodeV2Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("businesses")

    /**
     * List::class.java alone carries no element type, so the element type is supplied through
     * Types.newParameterizedType.
     */
    private val listOfBusinessPromoCodeAdapter: JsonAdapter<List<BusinessPromoCode>> = moshi.adapter(Types.newParameterizedType(List::class.java, BusinessPromoCode::class.java), emptySet(), "businesses")

    public override fun fromJson(reader: JsonReader): BusinessPromoCodeV2Response {
        reader.beginObject()
        var listOfBusinessPromoCode: List<BusinessPromoCode>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // As with every key here, a repeated "businesses" replaces the earlier list
                // instead of merging the two.
                0 -> listOfBusinessPromoCode = listOfBusinessPromoCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businesses", "businesses", reader)
            }
        }
        reader.endObject()
        return BusinessPromoCodeV2Response(listOfBusinessPromoCode ?: throw Util.missingProperty("businesses", "businesses", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: BusinessPromoCodeV2Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("businesses")
        listOfBusinessPromoCodeAdapter.toJson(writer, value_.businesses)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 49 fits "GeneratedJsonAdapter(BusinessPromoCodeV2Response)" exactly: 21 + 27 +
        // 1.
        return StringBuilder(49).apply {
            append("GeneratedJsonAdapter(")
            append("BusinessPromoCodeV2Response")
            append(')')
        }.toString()
    }
}
