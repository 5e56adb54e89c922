/*
 * Moshi adapter mapping BotMessageOnAnimationEndActionV1 to a JSON object whose only known key is
 * encid. The encid value is read and written through Moshi's String adapter. Reading skips unknown
 * keys and throws when encid is null or absent. For example, {"encid":"a","x":1} skips x and
 * yields encid "a". Writing throws on a null value and otherwise emits encid alone.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BotMessageOnAnimationEndActionV1JsonAdapter(moshi: Moshi) : JsonAdapter<BotMessageOnAnimationEndActionV1?>() {

    /**
     * selectName gives 0 for encid and -1 for every other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("encid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(java.lang.String::class.java, emptySet(), "encid")

    override fun fromJson(reader: JsonReader): BotMessageOnAnimationEndActionV1 {
        reader.beginObject()

        var encid: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If encid repeats, the last value wins.
                    encid = this.stringAdapter.fromJson(reader)
                    if (encid == null) {
                        throw Util.unexpectedNull("encid", "encid", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Reached with a null encid only when the key never appeared, and missingProperty then
        // throws.
        return BotMessageOnAnimationEndActionV1(
            encid = encid ?: throw Util.missingProperty("encid", "encid", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: BotMessageOnAnimationEndActionV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("encid")
        this.stringAdapter.toJson(writer, value_.encid)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(54) { append("GeneratedJsonAdapter(BotMessageOnAnimationEndActionV1)") }
    }
}
