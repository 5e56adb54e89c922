/*
 * Reads and writes GenericGroupMarkerDataV1 JSON with two Moshi adapters, one for strings and one
 * for nullable action lists. fromJson collects fields in any order, requires id and title, and
 * tracks the two optional lists in a bit mask. That mask decides between the direct constructor
 * and a default-argument constructor found by reflection and cached in constructorRef. toJson
 * names all four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GenericGroupMarkerDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericGroupMarkerDataV1>() {

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<GenericGroupMarkerDataV1>? = null

    /**
     * selectName returns 0 to 3 in this key order, matching the cases in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "autoselected_actions", "selected_actions")

    /**
     * Shared by both id and title.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by autoselected_actions and selected_actions, which have the same nullable list type.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, GenericAction::class.java),
            emptySet(),
            "autoselectedActions"
        )

    override fun fromJson(reader: JsonReader): GenericGroupMarkerDataV1 {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var autoselectedActions: List<GenericAction>? = null
        var selectedActions: List<GenericAction>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    autoselectedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // Bit 2 stands for the third parameter, autoselectedActions; it is cleared
                    // even when the JSON value is null.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    selectedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // Bit 3 likewise stands for selectedActions, the fourth parameter.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF3 has bits 2 and 3 cleared, so the direct constructor runs only when both
        // optional keys were present. Example: giving only autoselected_actions leaves 0xFFFFFFFB,
        // so the else branch runs.
        return if (mask0 == 0xFFFFFFF3.toInt()) {
            GenericGroupMarkerDataV1(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                autoselectedActions,
                selectedActions
            )
        } else {
            // The constructor lookup happens once and is reused on later parses missing either
            // optional key.
            val localConstructor = this.constructorRef ?: run {
                val pair = GenericGroupMarkerDataV1::class.java
                val paramTypes: Array<Class<*>> = arrayOf(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!
                )
                val result =                     pair.getDeclaredConstructor(*paramTypes)
                .also { this.constructorRef = it }
                result
            }
            // Bits still set in mask0 tell the constructor which parameters take their default
            // null; in the example above bit 3 is set, so selectedActions is null while
            // autoselectedActions keeps the parsed list. The final null fills the marker
            // parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                autoselectedActions,
                selectedActions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GenericGroupMarkerDataV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        // Both lists are named even when null; whether the keys appear then depends on the
        // writer's serializeNulls setting.
        writer.name("autoselected_actions")
        this.nullableListOfGenericActionAdapter.toJson(writer, value.autoselectedActions)
        writer.name("selected_actions")
        this.nullableListOfGenericActionAdapter.toJson(writer, value.selectedActions)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length of the appended text.
        return buildString(46) {
            append("GeneratedJsonAdapter")
            append("(GenericGroupMarkerDataV1)")
        }
    }
}
