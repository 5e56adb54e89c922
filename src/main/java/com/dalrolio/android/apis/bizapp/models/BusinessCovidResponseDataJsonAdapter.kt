/*
 * Converts BusinessCovidResponseData to and from a JSON object with one key. fromJson reads
 * covid_19_virus_response through a String adapter and skips any other key. The value must be
 * present and non-null, or the read throws. toJson writes the same single key back.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * ADAPTER FOR [BusinessCovidResponseData]
 */
class BusinessCovidResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessCovidResponseData>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("covid_19_virus_response")

    private val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "covid19VirusResponse")

    override fun fromJson(reader: JsonReader): BusinessCovidResponseData {
        reader.beginObject()
        var covid19VirusResponse: kotlin.String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull here. If the key repeats, the last value wins.
                0 -> covid19VirusResponse = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("covid19VirusResponse", "covid_19_virus_response", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves the local null, and missingProperty is thrown only after the whole
        // object has been read.
        return BusinessCovidResponseData(
(covid19VirusResponse ?: throw Util.missingProperty("covid19VirusResponse", "covid_19_virus_response", reader))
        )
    }

    /**
     * The value must be non-null; nullable positions must go through nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: BusinessCovidResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("covid_19_virus_response")
        stringAdapter.toJson(writer, value_.covid19VirusResponse)
        writer.endObject()
    }

    override fun toString(): kotlin.String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BusinessCovidResponseData").append(')')
    }
}
