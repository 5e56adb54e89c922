/*
 * Reads and writes GenericSectionHeaderDataV4 as a JSON object with the required keys
 * configuration_id and configurations. The second key holds a map from strings to
 * GenericSectionHeaderConfigurationDataV1. Both value adapters are looked up from Moshi when this
 * adapter is created and are reused on every call. fromJson accepts the keys in any order and
 * ignores unknown ones, and toJson always emits the two keys in one fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GenericSectionHeaderDataV4JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenericSectionHeaderDataV4>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for configuration_id and 1 for
     * configurations.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of(
                "configuration_id",
                "configurations",
            )

    private val genericPropertyArgumentAdapter: JsonAdapter<GenericPropertyArgument> =
        moshi.adapter<GenericPropertyArgument>(
            GenericPropertyArgument::class.java,
            emptySet(),
            "configurationId",
        )

    /**
     * The map type is built from java.util.Map with String keys, so Moshi supplies its map adapter
     * for this value type.
     */
    private val mapOfStringGenericSectionHeaderConfigurationDataV1Adapter: JsonAdapter<Map<String, GenericSectionHeaderConfigurationDataV1>> =
        moshi.adapter<Map<String, GenericSectionHeaderConfigurationDataV1>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                GenericSectionHeaderConfigurationDataV1::class.java,
            ),
            emptySet(),
            "configurations",
        )

    /**
     * 48 equals 21 for the prefix, plus 26 for the type name, plus 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("GenericSectionHeaderDataV4")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GenericSectionHeaderDataV4 {
        var configurationId: GenericPropertyArgument? = null
        var configurations: Map<String, GenericSectionHeaderConfigurationDataV1>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For -1, the unknown key's name and its value are both skipped, so the reader stays
            // positioned at the next key or at the end of the object.
            when (reader.selectName(options)) {
                0 ->
                    configurationId =
                        genericPropertyArgumentAdapter.fromJson(reader)
                            ?: throw unexpectedNull("configurationId", "configuration_id", reader)
                1 ->
                    configurations =
                        mapOfStringGenericSectionHeaderConfigurationDataV1Adapter.fromJson(
                            reader,
                        ) ?: throw unexpectedNull("configurations", "configurations", reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required value is checked here after the loop. A missing key raises
        // missingProperty, which names both the Kotlin property and the JSON key.
        return GenericSectionHeaderDataV4(
            configurationId =
                configurationId ?: throw missingProperty("configurationId", "configuration_id", reader),
            configurations =
                configurations ?: throw missingProperty("configurations", "configurations", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GenericSectionHeaderDataV4?,
    ) {
        // Writing null is rejected. The nullSafe wrapper named in the message is needed for
        // nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configuration_id")
        genericPropertyArgumentAdapter.toJson(writer, value.configurationId)
        writer.name("configurations")
        mapOfStringGenericSectionHeaderConfigurationDataV1Adapter.toJson(writer, value.configurations)
        writer.endObject()
    }
}
