/*
 * Reads and writes MarketingLandingPageSampleAd as a JSON object with keys "business",
 * "competitors" and "search_text". Each key is matched by selectName to its index in options and
 * parsed with one of three Moshi adapters created in the constructor. BusinessPassport values,
 * both the single one and those in the competitors list, are handled by whatever adapter Moshi
 * supplies for that type. Every key is required and non-null, and toJson writes all three in a
 * fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MarketingLandingPageSampleAdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingLandingPageSampleAd>() {
    /**
     * The order matters because selectName returns the position in this list, which the when
     * branches in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("business", "competitors", "search_text")

    private val businessPassportAdapter: JsonAdapter<BusinessPassport> = moshi.adapter(BusinessPassport::class.java,
            emptySet(), "business")

    private val listOfBusinessPassportAdapter: JsonAdapter<List<BusinessPassport>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            BusinessPassport::class.java), emptySet(), "competitors")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "searchText")

    public override fun fromJson(reader: JsonReader): MarketingLandingPageSampleAd {
        // These stay nullable so that a missing key can be detected after the loop. A duplicate
        // key keeps the last value read.
        var business: BusinessPassport? = null
        var competitors: List<BusinessPassport>? = null
        var searchText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> business = this.businessPassportAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("business", "business", reader)
                1 -> competitors = this.listOfBusinessPassportAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("competitors", "competitors", reader)
                2 -> searchText = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("searchText", "search_text", reader)
            }
        }
        reader.endObject()
        // The error messages name both the Kotlin property and the JSON key, for example
        // searchText and search_text.
        return MarketingLandingPageSampleAd(
            business = business ?: throw Util.missingProperty("business", "business", reader),
            competitors = competitors ?: throw Util.missingProperty("competitors", "competitors", reader),
            searchText = searchText ?: throw Util.missingProperty("searchText", "search_text", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: MarketingLandingPageSampleAd?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business")
        this.businessPassportAdapter.toJson(writer, value.business)
        writer.name("competitors")
        this.listOfBusinessPassportAdapter.toJson(writer, value.competitors)
        writer.name("search_text")
        this.stringAdapter.toJson(writer, value.searchText)
        writer.endObject()
    }

    public override fun toString(): String {
        // 50 is 21 plus 28 plus 1 characters.
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(").append("MarketingLandingPageSampleAd").append(')')
        return sb.toString()
    }
}
