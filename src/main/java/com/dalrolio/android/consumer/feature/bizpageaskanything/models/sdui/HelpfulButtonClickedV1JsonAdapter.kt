/*
 * Moshi adapter mapping HelpfulButtonClickedV1 to a JSON object with two required string keys,
 * encid and event. A single String adapter from Moshi reads and writes both values. Reading
 * accepts the keys in any order, skips unknown ones, and throws on a null or missing value.
 * Writing always emits encid before event and throws on a null instance.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HelpfulButtonClickedV1JsonAdapter(moshi: Moshi) : JsonAdapter<HelpfulButtonClickedV1?>() {

    /**
     * selectName gives 0 for encid and 1 for event, matching the branches below, and -1 for
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("encid", "event")

    /**
     * This one adapter is shared by both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(java.lang.String::class.java, emptySet(), "encid")

    override fun fromJson(reader: JsonReader): HelpfulButtonClickedV1 {
        reader.beginObject()

        var encid: String? = null
        var event: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last one wins.
                    encid = this.stringAdapter.fromJson(reader)
                    if (encid == null) {
                        throw Util.unexpectedNull("encid", "encid", reader)
                    }
                }
                1 -> {
                    event = this.stringAdapter.fromJson(reader)
                    if (event == null) {
                        throw Util.unexpectedNull("event", "event", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Arguments are checked in order, so for {"event":"x"} the missing encid throws before
        // event is looked at.
        return HelpfulButtonClickedV1(
            encid = encid ?: throw Util.missingProperty("encid", "encid", reader),
            event = event ?: throw Util.missingProperty("event", "event", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: HelpfulButtonClickedV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in a fixed order, encid then event, whatever order they were read in.
        writer.beginObject()
        writer.name("encid")
        this.stringAdapter.toJson(writer, value_.encid)
        writer.name("event")
        this.stringAdapter.toJson(writer, value_.event)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(44) { append("GeneratedJsonAdapter(HelpfulButtonClickedV1)") }
    }
}
