/*
 * Converts a GenericModalConfigurationDataV1 to and from a JSON object with Moshi. fromJson
 * collects the three keys in any order, skips unknown ones, and builds the object only after the
 * whole object has been read. toJson writes the keys in a fixed order. No key has a default, so
 * the adapter needs neither a bit mask nor a reflective constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GenericModalConfigurationDataV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<GenericModalConfigurationDataV1>() {
    /**
     * selectName returns the index of a matched name in this list, and the when branches in
     * fromJson rely on that order; -1 means the key is unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("components", "dismissed_actions",
            "viewed_actions")

    private val listOfGenericComponentAdapter: JsonAdapter<List<GenericComponent>> =
            moshi.adapter<List<GenericComponent>>(Types.newParameterizedType(List::class.java,
            GenericComponent::class.java), emptySet(), "components")

    /**
     * Serves both dismissed_actions and viewed_actions, since both are lists of GenericAction.
     */
    private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
            moshi.adapter<List<GenericAction>>(Types.newParameterizedType(List::class.java,
            GenericAction::class.java), emptySet(), "dismissedActions")

    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter").append('(').append("GenericModalConfigurationDataV1").append(')') }

    override fun fromJson(reader: JsonReader): GenericModalConfigurationDataV1 {
        var components: List<GenericComponent>? = null
        var dismissedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails here through unexpectedNull; a repeated key
                // overwrites its earlier value.
                0 -> components = listOfGenericComponentAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("components", "components", reader)
                1 -> dismissedActions = listOfGenericActionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dismissedActions", "dismissed_actions", reader)
                2 -> viewedActions = listOfGenericActionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("viewedActions", "viewed_actions", reader)
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra server fields do not break
                    // decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, which throws missingProperty here
        // with both the property name and the JSON key.
        return GenericModalConfigurationDataV1(
                components ?: throw Util.missingProperty("components", "components", reader),
                dismissedActions ?: throw Util.missingProperty("dismissedActions", "dismissed_actions", reader),
                viewedActions ?: throw Util.missingProperty("viewedActions", "viewed_actions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenericModalConfigurationDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in every case, in declaration order, whatever order the keys had
        // when read.
        writer.beginObject()
        writer.name("components")
        listOfGenericComponentAdapter.toJson(writer, value_.components)
        writer.name("dismissed_actions")
        listOfGenericActionAdapter.toJson(writer, value_.dismissedActions)
        writer.name("viewed_actions")
        listOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }
}
