/*
 * Converts GenericSectionHeaderDataV3 to and from a JSON object that has two required keys,
 * configuration_id and configurations. Each key is handled by an adapter that the Moshi instance
 * supplies once, at construction: one for GenericPropertyArgument and one for a string-keyed map
 * of GenericSectionHeaderDataV2. fromJson gathers both values while it walks the object, and it
 * builds the instance only if each key was seen with a non-null value. toJson writes both keys in
 * the same fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GenericSectionHeaderDataV3JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenericSectionHeaderDataV3>() {
    /**
     * selectName returns a key's position in this list, so cases 0 and 1 in fromJson must follow
     * this order. Any other key yields -1.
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
     * MutableMap::class.java is java.util.Map at runtime, so this asks Moshi for a map adapter
     * with String keys and GenericSectionHeaderDataV2 values.
     */
    private val mapOfStringGenericSectionHeaderDataV2Adapter: JsonAdapter<Map<String, GenericSectionHeaderDataV2>> =
        moshi.adapter<Map<String, GenericSectionHeaderDataV2>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                GenericSectionHeaderDataV2::class.java,
            ),
            emptySet(),
            "configurations",
        )

    /**
     * The capacity 48 is the exact length of the text: 21 characters for the prefix, 26 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("GenericSectionHeaderDataV3")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GenericSectionHeaderDataV3 {
        var configurationId: GenericPropertyArgument? = null
        var configurations: Map<String, GenericSectionHeaderDataV2>? = null
        reader.beginObject()
        // A key that appears twice in the input is assigned twice, so its last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    configurationId =
                        genericPropertyArgumentAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "configurationId",
                                "configuration_id",
                                reader,
                            )
                1 ->
                    configurations =
                        mapOfStringGenericSectionHeaderDataV2Adapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "configurations",
                                "configurations",
                                reader,
                            )
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its variable null and raises missingProperty here.
        // An explicit JSON null was already rejected inside the loop by unexpectedNull.
        return GenericSectionHeaderDataV3(
            configurationId =
                configurationId ?: throw missingProperty("configurationId", "configuration_id", reader),
            configurations =
                configurations ?: throw missingProperty("configurations", "configurations", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GenericSectionHeaderDataV3?,
    ) {
        // Null is refused instead of written, so a caller that may hold null needs the nullSafe
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configuration_id")
        genericPropertyArgumentAdapter.toJson(writer, value.configurationId)
        writer.name("configurations")
        mapOfStringGenericSectionHeaderDataV2Adapter.toJson(writer, value.configurations)
        writer.endObject()
    }
}
