/*
 * Converts FeedItem to and from a JSON object with four required keys: img_url, source and story
 * as strings, and timestamp as an int. fromJson reads the keys in any order into nullable locals.
 * It fails at once on an explicit null and, after the object closes, on any key that never
 * appeared, then calls the constructor with named arguments. No bitmask or reflection is needed
 * because FeedItem declares no defaults. toJson writes the four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * @see FeedItem
 */
class FeedItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FeedItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("img_url",
            "source", "story", "timestamp")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imgUrl")
    /**
     * Built for the primitive int type, so timestamp goes through the reader's integer parsing,
     * and a value that is not a whole number fitting in Int fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "timestamp")

    override fun fromJson(reader: JsonReader): FeedItem {
        reader.beginObject()
        var imgUrl: String? = null
        var source: String? = null
        var story: String? = null
        var timestamp: Int? = null
        // Reading runs to the end of the object: a key seen twice keeps its last value, and keys
        // that are not in options are skipped along with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imgUrl = stringAdapter.fromJson(reader)
                    if (imgUrl == null) {
                        throw Util.unexpectedNull("imgUrl", "img_url", reader)
                    }
                }
                1 -> {
                    source = stringAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                }
                2 -> {
                    story = stringAdapter.fromJson(reader)
                    if (story == null) {
                        throw Util.unexpectedNull("story", "story", reader)
                    }
                }
                3 -> {
                    timestamp = intAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp",
                                reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a missing key is reported once the whole
        // object has been consumed. An object that lacks both img_url and story reports img_url,
        // because that check comes first.
        if (imgUrl == null) {
            throw Util.missingProperty("imgUrl", "img_url", reader)
        }
        if (source == null) {
            throw Util.missingProperty("source", "source", reader)
        }
        if (story == null) {
            throw Util.missingProperty("story", "story", reader)
        }
        if (timestamp == null) {
            throw Util.missingProperty("timestamp", "timestamp", reader)
        }
        return FeedItem(
                imgUrl = imgUrl,
                source = source,
                story = story,
                timestamp = timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("img_url")
        stringAdapter.toJson(writer, value.imgUrl)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("story")
        stringAdapter.toJson(writer, value.story)
        writer.name("timestamp")
        intAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String =
            StringBuilder(30).apply {
                // A capacity of 30 is exact: 21 for the prefix, 8 for FeedItem and 1 for the
                // parenthesis.
                append("GeneratedJsonAdapter(").append("FeedItem").append(')')
            }.toString()
}
