/*
 * Reads and writes BusinessHistoryData as a JSON object with two string keys, history and
 * year_established, which must both be present and non-null. fromJson collects the values in
 * nullable locals while it scans, and throws at once if either key holds JSON null. After the
 * object closes, it throws if either key never appeared. Unknown keys are skipped, and toJson
 * writes the two keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A [JsonAdapter] for [BusinessHistoryData].
 */
public class BusinessHistoryDataJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessHistoryData>() {

    /**
     * The order of these names sets the indexes 0 and 1 that fromJson branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("history", "year_established")

    /**
     * One non-null String adapter serves both fields, even though the name passed here is only
     * history.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "history"
    )

    override fun fromJson(reader: JsonReader): BusinessHistoryData = reader.run {
        beginObject()

        var history: String? = null
        var yearEstablished: String? = null

        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // A JSON null fails here straight away, and the error names both the Kotlin
                    // property and the JSON key.
                    history = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "history", "history", reader
                    )
                }
                1 -> {
                    yearEstablished = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "yearEstablished", "year_established", reader
                    )
                }
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }

        endObject()

        // These checks run after endObject, so a missing key is reported only after the whole
        // object has been consumed. If a key appears twice, its last value wins.
        val nonNullHistory = history ?: throw missingProperty("history", "history", reader)
        val nonNullYearEstablished = yearEstablished ?: throw missingProperty(
            "yearEstablished", "year_established", reader
        )

        return BusinessHistoryData(nonNullHistory, nonNullYearEstablished)
    }

    override fun toJson(
        writer: JsonWriter,
        value: BusinessHistoryData?
    ): Unit = writer.run {
        // A null top-level value is rejected, so callers who need to write null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()

        name("history")
        stringAdapter.toJson(writer, value.history)
        name("year_established")
        stringAdapter.toJson(writer, value.yearEstablished)

        endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BusinessHistoryData)"
}
