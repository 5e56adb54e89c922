/*
 * Reads and writes ModalsResponseV2 as a JSON object whose global list and view_to_modals_map
 * values hold GenericModalDataV2 elements. Four delegate adapters come from the Moshi instance
 * passed to the constructor and are shared by both directions. fromJson walks the object once and
 * matches each key through the options table into a nullable local. After endObject it requires
 * all four locals to be set, so input that leaves out any key fails. toJson emits the same four
 * keys in table order and throws on a null argument instead of writing JSON null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [com.squareup.moshi.JsonAdapter] implementation for
 * [com.dalrolio.android.apis.bizapp.models.ModalsResponseV2].
 *
 * @see [com.squareup.moshi.Moshi]
 */
public class ModalsResponseV2JsonAdapter(moshi: Moshi) : JsonAdapter<ModalsResponseV2>() {
    /**
     * Each string's position is the index that the when in fromJson expects, so the table and the
     * branches must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "actions",
            "data",
            "global",
            "view_to_modals_map")

    private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(), "actions")

    private val genericDataResponseAdapter: JsonAdapter<GenericDataResponse> =
            moshi.adapter(GenericDataResponse::class.java, emptySet(), "data")

    private val listOfGenericModalDataV2Adapter: JsonAdapter<List<GenericModalDataV2>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GenericModalDataV2::class.java), emptySet(), "global")

    /**
     * The nested parameterized type describes a map from string keys to lists of
     * GenericModalDataV2. Moshi resolves its map and list adapters once here, not on each call.
     */
    private val mapOfStringListOfGenericModalDataV2Adapter:
            JsonAdapter<Map<String, List<GenericModalDataV2>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, GenericModalDataV2::class.java)),
            emptySet(), "viewToModalsMap")

    public override fun fromJson(reader: JsonReader): ModalsResponseV2 {
        var actions: List<GenericAction>? = null
        var data_: GenericDataResponse? = null
        var global: List<GenericModalDataV2>? = null
        var viewToModalsMap: Map<String, List<GenericModalDataV2>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options returns -1. A repeated known key is parsed again, and its last
            // occurrence wins.
            when (reader.selectName(options)) {
                // Required.
                0 -> {
                    actions = listOfGenericActionAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("actions", "actions", reader)
                }
                // Required.
                1 -> {
                    data_ = genericDataResponseAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("data_", "data", reader)
                }
                // Required.
                2 -> {
                    global = listOfGenericModalDataV2Adapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("global", "global", reader)
                }
                // Required.
                3 -> {
                    viewToModalsMap = mapOfStringListOfGenericModalDataV2Adapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("viewToModalsMap", "view_to_modals_map",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key. skipValue steps over a nested object or array as a whole.
                    reader.skipValue()
                }
            }
        }
        // Missing keys are detected only here, after the closing brace. A key given as null has
        // already failed in its branch with unexpectedNull.
        reader.endObject()
        return ModalsResponseV2(
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
                data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                global = global ?: throw Util.missingProperty("global", "global", reader),
                viewToModalsMap = viewToModalsMap ?: throw
                        Util.missingProperty("viewToModalsMap", "view_to_modals_map", reader)
        )
    }

    /**
     * Wrapping this adapter with nullSafe() is the way to let a null ModalsResponseV2 be written
     * as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value: ModalsResponseV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfGenericActionAdapter.toJson(writer, value.actions)
        writer.name("data")
        genericDataResponseAdapter.toJson(writer, value.data)
        writer.name("global")
        listOfGenericModalDataV2Adapter.toJson(writer, value.global)
        writer.name("view_to_modals_map")
        mapOfStringListOfGenericModalDataV2Adapter.toJson(writer, value.viewToModalsMap)
        writer.endObject()
    }

    public override fun toString(): String {
        // 38 equals 21 characters for "GeneratedJsonAdapter(", 16 for "ModalsResponseV2" and 1 for
        // ")", the exact length of the string.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ModalsResponseV2")
            append(')')
        }
    }
}
