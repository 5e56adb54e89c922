/*
 * Converts MarketingBannerCallToAction to and from a JSON object with the keys action and text,
 * reading and writing both through one shared String adapter obtained from Moshi. Reading walks
 * the object key by key, keeps the last value seen for each known key and skips any other key,
 * then builds the object only once both keys were found. Writing emits both keys in a fixed order
 * and throws on a null value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MarketingBannerCallToActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingBannerCallToAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "text")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "action")
    
    /**
     * Capacity 49 is exactly the output length: 21 for the prefix, 27 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("MarketingBannerCallToAction")
        append(')')
    }
    
    override fun fromJson(reader: JsonReader): MarketingBannerCallToAction {
        var action: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding a JSON null fails here at once, while an absent key fails
                // only after endObject, when the constructor arguments are checked.
                0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "action", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                        reader)
            }
        }
        reader.endObject()
        return MarketingBannerCallToAction(
            action = action ?: throw Util.missingProperty("action", "action", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: MarketingBannerCallToAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
