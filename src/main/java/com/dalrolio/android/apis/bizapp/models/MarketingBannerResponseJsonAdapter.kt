/*
 * Converts MarketingBannerResponse to and from a JSON object whose only recognized key is banners.
 * The list goes through a List<MarketingBanner> adapter that Moshi builds from a parameterized
 * type, so each element passes through the adapter Moshi has for MarketingBanner. Unknown keys are
 * skipped; a JSON null for banners or a missing key throws, while an empty array yields an empty
 * list.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MarketingBannerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingBannerResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("banners")
    
    /**
     * newParameterizedType is needed because List::class.java alone carries no element type and
     * would not select a MarketingBanner element adapter.
     */
    private val listOfMarketingBannerAdapter: JsonAdapter<List<MarketingBanner>>
            = moshi.adapter(Types.newParameterizedType(List::class.java, MarketingBanner::class.java),
                emptySet(), "banners")
    
    /**
     * Capacity 45 is 21 prefix characters, 23 for MarketingBannerResponse and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MarketingBannerResponse")
        append(')')
    }
    
    override fun fromJson(reader: JsonReader): MarketingBannerResponse {
        var banners: List<MarketingBanner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> banners = listOfMarketingBannerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banners",
                        "banners", reader)
            }
        }
        reader.endObject()
        return MarketingBannerResponse(
            banners = banners ?: throw Util.missingProperty("banners", "banners", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: MarketingBannerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banners")
        listOfMarketingBannerAdapter.toJson(writer, value.banners)
        writer.endObject()
    }
}
