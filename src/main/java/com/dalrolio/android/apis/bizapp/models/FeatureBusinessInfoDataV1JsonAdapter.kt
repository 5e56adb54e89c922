/*
 * Converts FeatureBusinessInfoDataV1 to and from a JSON object with Moshi. The constructor fetches
 * one adapter for the business info map and one for action lists. fromJson matches each key by its
 * index in a fixed option table and passes the value to the matching adapter. It then builds the
 * data class and requires component_data. toJson writes all three keys in a fixed order through
 * the same adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeatureBusinessInfoDataV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<FeatureBusinessInfoDataV1>() {

    /**
     * selectName returns a key's position in this list, so this order must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("component_data",
            "tapped_actions", "viewed_actions")

    private val businessInfoMapAdapter: JsonAdapter<BusinessInfoMap> =
            moshi.adapter<BusinessInfoMap>(BusinessInfoMap::class.java, emptySet(), "componentData")

    /**
     * tapped_actions and viewed_actions share this one adapter because both hold the same list
     * type.
     */
    private val nullableListOfGenericActionAdapter:
            JsonAdapter<List<GenericAction>?> = moshi.adapter<List<GenericAction>?>(Types.newParameterizedType(List::class.java,
            GenericAction::class.java), emptySet(), "tappedActions")

    override fun fromJson(reader: JsonReader): FeatureBusinessInfoDataV1 {
        reader.beginObject()
        var componentData: BusinessInfoMap? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for component_data throws here at once instead of leaving the field
                // unset.
                0 -> componentData =
                        businessInfoMapAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("componentData", "component_data", reader)
                // A null or absent action list leaves the field null, which the constructor
                // accepts.
                1 -> tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                2 -> viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its whole value, nested objects included, keeps
                    // the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeatureBusinessInfoDataV1(
                componentData = componentData ?: throw Util.missingProperty("componentData",
                        "component_data", reader),
                tappedActions = tappedActions,
                viewedActions = viewedActions
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeatureBusinessInfoDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component_data")
        businessInfoMapAdapter.toJson(writer, value_.componentData)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    /**
     * A capacity of 47 fits the 21-character prefix, the 25-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("FeatureBusinessInfoDataV1").append(')')
    }
}
