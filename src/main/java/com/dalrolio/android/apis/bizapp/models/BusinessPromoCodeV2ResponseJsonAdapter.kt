package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.json.JsonWriter
import com.dalrolio.android.json.Types
import com.dalrolio.android.jsonutil.JsonUtil

public class BusinessPromoCodeV2ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessPromoCodeV2Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("businesses")

    private val listOfBusinessPromoCodeAdapter: JsonAdapter<List<BusinessPromoCode>> = moshi.adapter(Types.e(List::class.java, BusinessPromoCode::class.java), emptySet(), "businesses")

    public override fun fromJson(reader: JsonReader): BusinessPromoCodeV2Response {
        reader.c()
        var listOfBusinessPromoCode: List<BusinessPromoCode>? = null
        while (reader.hasNext()) {
            when (reader.o(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.r()
                    reader.S()
                }
                0 -> listOfBusinessPromoCode = listOfBusinessPromoCodeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("businesses", "businesses", reader)
            }
        }
        reader.g()
        return BusinessPromoCodeV2Response(listOfBusinessPromoCode ?: throw JsonUtil.missingProperty("businesses", "businesses", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: BusinessPromoCodeV2Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.j("businesses")
        listOfBusinessPromoCodeAdapter.toJson(writer, value_.businesses)
        writer.h()
    }

    public override fun toString(): String {
        return StringBuilder(49).apply {
            append("GeneratedJsonAdapter(")
            append("BusinessPromoCodeV2Response")
            append(')')
        }.toString()
    }
}
