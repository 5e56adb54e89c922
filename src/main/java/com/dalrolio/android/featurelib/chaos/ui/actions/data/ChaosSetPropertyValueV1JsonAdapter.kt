/*
 * Converts ChaosSetPropertyValueV1 to and from a JSON object whose "property" is a ChaosPropertyV1
 * object and whose "value" is a ChaosStringEncodedDataV1 object such as {"dataType":…,"data":…}.
 * Both nested values are read and written by adapters that Moshi supplies once at construction, so
 * this class only matches keys and checks that each field is present. fromJson takes the keys in
 * any order, skips unknown ones, and throws a JsonDataException for a null or missing field.
 * toJson writes property, then value.
 */
package com.dalrolio.android.featurelib.chaos.ui.actions.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dalrolio.android.featurelib.chaos.data.expressions.ChaosStringEncodedDataV1
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyV1
import com.squareup.moshi.internal.Util

public class ChaosSetPropertyValueV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<ChaosSetPropertyValueV1>() {

    private val options: JsonReader.Options = JsonReader.Options.of("property", "value")

    private val chaosPropertyV1Adapter: JsonAdapter<ChaosPropertyV1> =
        moshi.adapter(ChaosPropertyV1::class.java, emptySet(), "property")

    private val chaosStringEncodedDataV1Adapter: JsonAdapter<ChaosStringEncodedDataV1> =
        moshi.adapter(ChaosStringEncodedDataV1::class.java, emptySet(), "value")

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ChaosSetPropertyValueV1").append(')')
    }

    public override fun fromJson(reader: JsonReader): ChaosSetPropertyValueV1 {
        var property: ChaosPropertyV1? = null
        var value_: ChaosStringEncodedDataV1? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"value":{"dataType":"x","data":"1"},"property":{…}} takes branch 1
            // first, then branch 0. Input order does not matter, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    property = chaosPropertyV1Adapter.fromJson(reader)
                    if (property == null) {
                        throw Util.unexpectedNull("property_", "property", reader)
                    }
                }
                1 -> {
                    value_ = chaosStringEncodedDataV1Adapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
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
        return ChaosSetPropertyValueV1(
            property = property ?: throw Util.missingProperty("property_", "property", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * The nested value is written as its own object by the adapter Moshi supplied, so dataType and
     * data appear inside "value" rather than at the top level.
     */
    public override fun toJson(writer: JsonWriter, value_: ChaosSetPropertyValueV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("property")
        chaosPropertyV1Adapter.toJson(writer, value_.property)
        writer.name("value")
        chaosStringEncodedDataV1Adapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
