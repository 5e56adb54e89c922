/*
 * Converts GenericTabDataV1 to and from a JSON object, holding one Moshi adapter per property. The
 * two list adapters are built from parameterized List types so element types survive erasure.
 * fromJson collects fields in any order, requires components and title, and records in a bit mask
 * which optional fields arrived. That mask decides between the plain constructor and a
 * reflectively found default-argument constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericTabDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericTabDataV1>() {
    /**
     * The index of each name here is what selectName returns and what the when branches below
     * match, so names and branches must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("components", "title", "selected_actions", "subtitle")

    private val listOfGenericComponentAdapter: JsonAdapter<List<GenericComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericComponent::class.java), emptySet(), "components")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "selectedActions")

    private val nullableGenericPropertyArgumentAdapter: JsonAdapter<GenericPropertyArgument?> = moshi.adapter(GenericPropertyArgument::class.java, emptySet(), "subtitle")

    /**
     * Looked up on the first decode that omits an optional field, then reused by later decodes.
     */
    @Volatile private var constructorRef: Constructor<GenericTabDataV1>? = null
    override fun fromJson(reader: JsonReader): GenericTabDataV1? {
        var result: GenericTabDataV1? = null
        reader.beginObject()
        var components: List<GenericComponent>? = null
        var title: String? = null
        var selectedActions: List<GenericAction>? = null
        var subtitle: GenericPropertyArgument? = null
        // Starts with every bit set; bit 2 (value 4) clears for selected_actions and bit 3 (value
        // 8) for subtitle, matching their constructor positions.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for components or title throws unexpectedNull at once, so these
                    // required fields never hold null from JSON.
                    components = (listOfGenericComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("components", "components", reader))
                }
                1 -> title = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader))
                2 -> {
                    selectedActions = (nullableListOfGenericActionAdapter.fromJson(reader))
                    mask = mask and 4.inv()
                }
                3 -> {
                    subtitle = (nullableGenericPropertyArgumentAdapter.fromJson(reader))
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // ~12 means both optional keys appeared, even if their values were null. With only
        // selected_actions present, mask is ~4, so the else branch runs and subtitle gets its
        // default.
        if (mask == 12.inv()) {
            result =
                GenericTabDataV1(
                    components = components ?: throw Util.missingProperty("components", "components", reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    selectedActions = selectedActions,
                    subtitle = subtitle,
                )
        } else {
            // Generics are erased, so both list parameters are plain List here; the extra int and
            // marker parameters pick the synthetic constructor that applies defaults for set bits.
            val constructor = constructorRef ?: GenericTabDataV1::class.java.getDeclaredConstructor(List::class.java, String::class.java, List::class.java, GenericPropertyArgument::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            result =
                constructor.newInstance(
                    components ?: throw Util.missingProperty("components", "components", reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    selectedActions,
                    subtitle,
                    mask,
                    null,
                )
        }
        return (result)
    }

    override fun toJson(writer: JsonWriter, value: GenericTabDataV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all four keys in declaration order; the two nullable values are passed through
        // even when null, so the writer's null handling decides their output.
        writer.beginObject()
        writer.name("components")
        listOfGenericComponentAdapter.toJson(writer, value.components)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("selected_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.selectedActions)
        writer.name("subtitle")
        nullableGenericPropertyArgumentAdapter.toJson(writer, value.subtitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenericTabDataV1)"
}
