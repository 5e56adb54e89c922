/*
 * Converts between a JSON object with count and items keys and InboxResponse for Moshi, decoding
 * each list entry through the InboxItem adapter obtained from the Moshi instance.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InboxResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InboxResponse>() {
    /**
     * Index 0 is count and 1 is items, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "items")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    private val listOfInboxItemAdapter: JsonAdapter<List<InboxItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InboxItem::class.java),
                    emptySet(), "items")

    /**
     * Capacity 35 is the exact result length: 21 for the prefix, 13 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("InboxResponse").append(')') }

    /**
     * Unknown keys are skipped, a repeated key keeps its last value, an explicit null throws at
     * once, and a key still unset after the loop throws missingProperty; an empty items array is
     * accepted.
     */
    override fun fromJson(reader: JsonReader): InboxResponse {
        var count: Int? = null
        var items: List<InboxItem>? = null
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
                    items = this.listOfInboxItemAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("items", "items", reader)
                }
            }
        }
        reader.endObject()
        return InboxResponse(
                count = count ?: throw Util.missingProperty("count", "count", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    /**
     * Both keys are always written, count first, with the list delegated element by element to the
     * InboxItem adapter.
     */
    override fun toJson(writer: JsonWriter, value: InboxResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count")
        this.intAdapter.toJson(writer, value.count)

        writer.name("items")
        this.listOfInboxItemAdapter.toJson(writer, value.items)

        writer.endObject()
    }
}
