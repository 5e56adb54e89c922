/*
 * Converts AdClicks to and from a JSON object with keys "cost_per_click" and "total", handing each
 * value to a nested Moshi adapter. fromJson reads keys in any order into locals and builds the
 * object only after the closing brace. Both properties are required and non-null. toJson writes
 * both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AdClicksJsonAdapter(moshi: Moshi) : JsonAdapter<AdClicks>() {
    /**
     * The index of each name here is the branch number in fromJson (0 cost_per_click, 1 total), so
     * the two lists must stay in the same order.
     */
    private val options = JsonReader.Options.of("cost_per_click", "total")

    private val amountAdapter: JsonAdapter<Amount> = moshi.adapter<Amount>(Amount::class.java, emptySet(), "costPerClick")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "total")

    override fun fromJson(reader: JsonReader): AdClicks {
        var costPerClick: Amount? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 ->
                    costPerClick = amountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("costPerClick", "cost_per_click", reader)
                1 ->
                    total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails here with missingProperty, while an explicit JSON null has already
        // failed above with unexpectedNull.
        return AdClicks(
            costPerClick = costPerClick ?: throw Util.missingProperty("costPerClick", "cost_per_click", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdClicks?) {
        // A null object is rejected outright instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("cost_per_click")
        amountAdapter.toJson(writer, value.costPerClick)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdClicks)"
}
