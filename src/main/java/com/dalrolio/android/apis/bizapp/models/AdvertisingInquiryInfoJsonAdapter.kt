/*
 * Reads and writes AdvertisingInquiryInfo as a JSON object whose only property is the required
 * "phone" string. fromJson loops over the fields, stores the phone when the name matches, and
 * skips any other name together with its value. It builds the object only after endObject. A null
 * phone throws at once, and an absent phone throws after the loop. toJson rejects a null value and
 * writes just the phone key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AdvertisingInquiryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdvertisingInquiryInfo>() {

    private val options = JsonReader.Options.of("phone")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "phone")
    override fun fromJson(reader: JsonReader): AdvertisingInquiryInfo {
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "phone" appears twice, the last value wins, because each match overwrites the
                // local.
                0 -> phone = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("phone", "phone", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdvertisingInquiryInfo(
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdvertisingInquiryInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AdvertisingInquiryInfo").append(')')
    }
}
