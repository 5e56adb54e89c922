/*
 * Maps HistoricalMetric to and from a JSON object with the keys data, display_name, name and type,
 * all required and non-null. selectName turns each key into its index in options, which routes it
 * to its own adapter: a list adapter for the metric points, a string adapter, and Moshi's enum
 * adapters for the two nested enums. After the object is closed, any absent key raises a
 * missing-property error. toJson emits the four keys in the same order as options.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class HistoricalMetricJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoricalMetric>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "display_name", "name",
        "type")

    /**
     * The parameterized List type makes Moshi build a collection adapter that parses each element
     * with the adapter it resolves for HistoricalMetricData; an empty array is accepted and gives
     * an empty list.
     */
    private val listOfHistoricalMetricDataAdapter: JsonAdapter<List<HistoricalMetricData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HistoricalMetricData::class.java),
            emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "displayName")

    private val nameEnumAdapter: JsonAdapter<HistoricalMetric.NameEnum> =
        moshi.adapter(HistoricalMetric.NameEnum::class.java, emptySet(), "name")

    private val typeEnumAdapter: JsonAdapter<HistoricalMetric.TypeEnum> =
        moshi.adapter(HistoricalMetric.TypeEnum::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): HistoricalMetric {
        var _data: List<HistoricalMetricData>? = null
        var _displayName: String? = null
        var _name: HistoricalMetric.NameEnum? = null
        var _type: HistoricalMetric.TypeEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _data = listOfHistoricalMetricDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("data_", "data", reader)
                }
                1 -> {
                    _displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "displayName", "display_name", reader)
                }
                2 -> {
                    // An unknown string such as "conversions" fails inside the enum adapter before
                    // the null check is reached.
                    _name = nameEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                3 -> {
                    _type = typeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue discard the unmatched key together with its whole
                    // value, nested objects included, and continue goes on to the next key.
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so an object missing both data and type reports
        // only data.
        if (_data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        if (_displayName == null) {
            throw Util.missingProperty("displayName", "display_name", reader)
        }
        if (_name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (_type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return HistoricalMetric(
            `data` = _data,
            displayName = _displayName,
            name = _name,
            type = _type)
    }

    override fun toJson(writer: JsonWriter, value: HistoricalMetric?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfHistoricalMetricDataAdapter.toJson(writer, value.`data`)

        writer.name("display_name")
        stringAdapter.toJson(writer, value.displayName)

        writer.name("name")
        nameEnumAdapter.toJson(writer, value.name)

        writer.name("type")
        typeEnumAdapter.toJson(writer, value.type)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HistoricalMetric)"
}
