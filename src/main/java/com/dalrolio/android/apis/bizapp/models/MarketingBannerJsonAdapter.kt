/*
 * Converts MarketingBanner to and from a JSON object with four keys, handing the nested
 * call_to_action and image objects to whatever adapters Moshi supplies for those classes and using
 * one String adapter for both id and title. Reading matches each key against a fixed options
 * table, keeps the last value per known key, skips unknown keys with their values, and checks
 * after endObject that all four were present. Writing always emits call_to_action, id, image and
 * title in that order, each through the same adapter used to read it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MarketingBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingBanner>() {
    /**
     * The option indices 0 to 3 follow this order and are what the when in fromJson branches on;
     * reordering here without updating those branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("call_to_action",
        "id", "image", "title")
    
    private val marketingBannerCallToActionAdapter: JsonAdapter<MarketingBannerCallToAction>
            = moshi.adapter(MarketingBannerCallToAction::class.java,
        emptySet(), "callToAction")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")
    private val marketingBannerImageAdapter: JsonAdapter<MarketingBannerImage> =
            moshi.adapter(MarketingBannerImage::class.java, emptySet(), "image")
    
    /**
     * Capacity 37 is 21 prefix characters, 15 for the class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MarketingBanner")
        append(')')
    }
    
    override fun fromJson(reader: JsonReader): MarketingBanner {
        var callToAction: MarketingBannerCallToAction? = null
        var id: String? = null
        var image: MarketingBannerImage? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                // A null from the nested adapter, as for a JSON null, throws here instead of
                // leaving the property unset.
                0 -> callToAction = marketingBannerCallToActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("callToAction", "call_to_action", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> image = marketingBannerImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
            }
        }
        reader.endObject()
        return MarketingBanner(
            callToAction = callToAction ?: throw Util.missingProperty("callToAction", "call_to_action",
                reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: MarketingBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("call_to_action")
        marketingBannerCallToActionAdapter.toJson(writer, value.callToAction)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("image")
        marketingBannerImageAdapter.toJson(writer, value.image)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
