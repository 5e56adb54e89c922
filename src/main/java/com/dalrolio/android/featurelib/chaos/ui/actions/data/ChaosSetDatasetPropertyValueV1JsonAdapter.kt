/*
 * Converts ChaosSetDatasetPropertyValueV1 to and from a JSON object whose "property" and "dataset"
 * values are nested objects. This adapter does not parse those objects itself. It gets adapters
 * for ChaosPropertyV1 and ChaosDatasetV1 from the given Moshi at construction and passes the
 * reader or writer to them for each field's value. fromJson accepts the two keys in any order,
 * skips any others, and throws a JsonDataException if either is null or still absent when the
 * object closes. toJson writes property before dataset.
 */
package com.dalrolio.android.featurelib.chaos.ui.actions.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dalrolio.android.featurelib.chaos.data.datasets.ChaosDatasetV1
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyV1
import com.squareup.moshi.internal.Util

public class ChaosSetDatasetPropertyValueV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<ChaosSetDatasetPropertyValueV1>() {

    private val options: JsonReader.Options = JsonReader.Options.of("property", "dataset")

    /**
     * Because these adapters are looked up at construction, the Moshi instance must already be
     * able to supply adapters for both nested types, or building this adapter fails.
     */
    private val chaosPropertyV1Adapter: JsonAdapter<ChaosPropertyV1> =
        moshi.adapter(ChaosPropertyV1::class.java, emptySet(), "property")

    private val chaosDatasetV1Adapter: JsonAdapter<ChaosDatasetV1> =
        moshi.adapter(ChaosDatasetV1::class.java, emptySet(), "dataset")

    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ChaosSetDatasetPropertyValueV1").append(')')
    }

    public override fun fromJson(reader: JsonReader): ChaosSetDatasetPropertyValueV1 {
        var property: ChaosPropertyV1? = null
        var dataset: ChaosDatasetV1? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a nested adapter returns, the reader sits just after that value, so the loop
            // moves on to the next key. A repeated key overwrites the earlier result.
            when (reader.selectName(options)) {
                0 -> {
                    property = chaosPropertyV1Adapter.fromJson(reader)
                    if (property == null) {
                        throw Util.unexpectedNull("property_", "property", reader)
                    }
                }
                1 -> {
                    dataset = chaosDatasetV1Adapter.fromJson(reader)
                    if (dataset == null) {
                        throw Util.unexpectedNull("dataset", "dataset", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChaosSetDatasetPropertyValueV1(
            property = property ?: throw Util.missingProperty("property_", "property", reader),
            dataset = dataset ?: throw Util.missingProperty("dataset", "dataset", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChaosSetDatasetPropertyValueV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("property")
        chaosPropertyV1Adapter.toJson(writer, value_.property)
        writer.name("dataset")
        chaosDatasetV1Adapter.toJson(writer, value_.dataset)
        writer.endObject()
    }
}
