/*
 * Converts CosmoResponse to and from a JSON object with screen_configurations and data. The map of
 * screen configurations is read through a parameterized Map adapter that Moshi builds. That
 * adapter hands each value to the ScreenConfiguration adapter, which in turn reads components
 * through the Component adapter, so one fromJson call walks the whole tree. screen_configurations
 * is required and must not be null, while data may be null or absent.
 */
package com.dalrolio.android.model.cosmo.network.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for CosmoResponse
 */
class CosmoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CosmoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "screen_configurations",
        "data"
    )
    /**
     * The key type is String and the value type is ScreenConfiguration, so each map value is
     * decoded by that class's own adapter.
     */
    private val mapOfStringScreenConfigurationAdapter: JsonAdapter<Map<String, ScreenConfiguration>> =
        moshi.adapter(Types.newParameterizedType(
        Map::class.java, String::class.java,
        ScreenConfiguration::class.java
    ), emptySet(), "screenConfigurations")
    /**
     * The values are untyped, so nested objects come back as maps and numbers come back as
     * Doubles.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(
        Map::class.java, String::class.java, Any::class.java
    ), emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(CosmoResponse)"

    override fun fromJson(reader: JsonReader): CosmoResponse {
        reader.beginObject()
        var screenConfigurations: Map<String, ScreenConfiguration>? = null
        var data: Map<String, Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping unknown keys means {"screen_configurations":{},"extra":1} parses,
                    // with extra dropped and data left null.
                    reader.skipValue()
                }
                // An explicit null fails at once, while an empty object {} is accepted and gives
                // an empty map.
                0 -> screenConfigurations = mapOfStringScreenConfigurationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "screenConfigurations", "screen_configurations", reader)
                // Both an explicit null and a missing data key leave data as null.
                1 -> data = nullableMapOfStringAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing screen_configurations key is reported only here, after the whole object has
        // been read.
        return CosmoResponse(
            screenConfigurations = screenConfigurations ?:
            throw Util.missingProperty("screenConfigurations", "screen_configurations", reader),
            data = data
        )
    }

    /**
     * data is written even when it is null, and Moshi's writer settings decide whether that null
     * name appears in the output.
     */
    override fun toJson(writer: JsonWriter, value_: CosmoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("screen_configurations")
        mapOfStringScreenConfigurationAdapter.toJson(writer, value_.screenConfigurations)
        writer.name("data")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
