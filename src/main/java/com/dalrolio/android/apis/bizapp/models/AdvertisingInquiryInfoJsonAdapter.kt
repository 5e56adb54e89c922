package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.bw.l
import com.dalrolio.android.dw.c

class AdvertisingInquiryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdvertisingInquiryInfo>() {

    private val options = JsonReader.Options.of("phone")

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "phone")
    override fun fromJson(reader: JsonReader): AdvertisingInquiryInfo {
        var phone: String? = null
        reader.c()
        while (reader.hasNext()) {
            when (reader.o(options)) {
                0 -> phone = stringAdapter.fromJson(reader) ?: throw
                    c.m("phone", "phone", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.r()
                    reader.S()
                }
            }
        }
        reader.g()
        return AdvertisingInquiryInfo(
                phone = phone ?: throw c.g("phone", "phone", reader)
        )
    }

    override fun toJson(writer: l, value_: AdvertisingInquiryInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.j("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.h()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AdvertisingInquiryInfo").append(')')
    }
}
