/*
 * Converts between a JSON object with count and items keys and InboxV2Response for Moshi, decoding
 * each list entry through the InboxItemV2 adapter obtained from the Moshi instance.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InboxV2ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InboxV2Response>() {
    /**
     * Index 0 is count and 1 is items, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "items")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "count")

    private val listOfInboxItemV2Adapter: JsonAdapter<List<InboxItemV2>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InboxItemV2::class.java),
                    emptySet(), "items")

    /**
     * Capacity 37 is the exact result length: 21 for the prefix, 15 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("InboxV2Response").append(')') }

    /**
     * Unknown keys are skipped, a repeated key keeps its last value, an explicit null throws at
     * once, and a key still unset after the loop throws missingProperty; an empty items array is
     * accepted.
     */
    override fun fromJson(reader: JsonReader): InboxV2Response {
        var count: Int? = null
        var items: List<InboxItemV2>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("count", "count", reader)
                }
                1 -> {
                    items = this.listOfInboxItemV2Adapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("items", "items", reader)
                }
            }
        }
        reader.endObject()
        return InboxV2Response(
                count = count ?: throw Util.missingProperty("count", "count", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    /**
     * Both keys are always written, count first, with each list element delegated to the
     * InboxItemV2 adapter.
     */
    override fun toJson(writer: JsonWriter, value: InboxV2Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count")
        this.intAdapter.toJson(writer, value.count)

        writer.name("items")
        this.listOfInboxItemV2Adapter.toJson(writer, value.items)

        writer.endObject()
    }
}
