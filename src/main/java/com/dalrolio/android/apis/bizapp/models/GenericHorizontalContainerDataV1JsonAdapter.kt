/*
 * Converts GenericHorizontalContainerDataV1 to and from JSON objects with Moshi, handing each of
 * the four properties to a child adapter that is obtained from the Moshi instance when the adapter
 * is built. fromJson reads the fields in any order into locals and records in a bitmask which
 * optional fields appeared. It then calls either the plain constructor or a cached reflective
 * defaults constructor. toJson writes the four keys back in a fixed order. The only mutable state
 * shared between calls is the cached constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericHorizontalContainerDataV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericHorizontalContainerDataV1>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("components", "layout_mode",
        "display_condition", "viewed_actions")

    private val listOfGenericComponentAdapter: JsonAdapter<List<GenericComponent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GenericComponent::class.java),
            emptySet(), "components")

    private val layoutModeEnumAdapter: JsonAdapter<GenericHorizontalContainerDataV1.LayoutModeEnum>
            = moshi.adapter(GenericHorizontalContainerDataV1.LayoutModeEnum::class.java, emptySet(),
        "layoutMode")

    private val nullableGenericPropertyArgumentAdapter:
        JsonAdapter<GenericPropertyArgument?> = moshi.adapter(GenericPropertyArgument::class.java,
        emptySet(), "displayCondition")

    private val nullableListOfGenericActionAdapter:
        JsonAdapter<List<GenericAction>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
        "viewedActions")

    /**
     * Looked up only on the first read that lacks an optional field. It is volatile so that a
     * lookup made on one thread is seen by others; concurrent first reads at worst each store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GenericHorizontalContainerDataV1>? = null

    override fun fromJson(reader: JsonReader): GenericHorizontalContainerDataV1 {
        var components: List<GenericComponent>? = null
        var layoutMode: GenericHorizontalContainerDataV1.LayoutModeEnum? = null
        var displayCondition: GenericPropertyArgument? = null
        var viewedActions: List<GenericAction>? = null
        // A bit still set marks an optional parameter that was absent and takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the value read earlier.
            when (reader.selectName(options)) {
                // Required field: an explicit JSON null throws here, while an absent key is only
                // detected after the loop ends.
                0 -> components = listOfGenericComponentAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("components", "components", reader)
                1 -> layoutMode = layoutModeEnumAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("layoutMode", "layout_mode", reader)
                2 -> {
                    displayCondition = nullableGenericPropertyArgumentAdapter.fromJson(reader)
                    // Clearing bit 2 (value 4) records that display_condition appeared even when
                    // its value is null, so an explicit null is passed on instead of the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both optional keys appeared and the
        // ordinary constructor can take every value. If only display_condition appeared, mask0 is
        // 0xfffffffb with bit 3 still set, so the else branch runs and viewedActions gets its
        // declared default.
        if (mask0 == 0xfffffff3.toInt()) {
            return GenericHorizontalContainerDataV1(
                components = components ?: throw Util.missingProperty("components", "components", reader),
                layoutMode = layoutMode ?: throw Util.missingProperty("layoutMode", "layout_mode", reader),
                displayCondition = displayCondition,
                viewedActions = viewedActions
            )
        } else {
            // This signature is Kotlin's synthetic defaults constructor: the four parameters, an
            // int mask and a marker type. Each parameter whose mask bit is set receives its
            // default, and the value passed for it is ignored.
            val localConstructor: Constructor<GenericHorizontalContainerDataV1> = this.constructorRef
                ?: GenericHorizontalContainerDataV1::class.java.getDeclaredConstructor(List::class.java,
                    GenericHorizontalContainerDataV1.LayoutModeEnum::class.java,
                    GenericPropertyArgument::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                components ?: throw Util.missingProperty("components", "components", reader),
                layoutMode ?: throw Util.missingProperty("layoutMode", "layout_mode", reader),
                displayCondition,
                viewedActions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GenericHorizontalContainerDataV1?) {
        // A null value is rejected rather than written; an adapter wrapped with nullSafe deals
        // with null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("components")
        listOfGenericComponentAdapter.toJson(writer, value.components)
        writer.name("layout_mode")
        layoutModeEnumAdapter.toJson(writer, value.layoutMode)
        writer.name("display_condition")
        nullableGenericPropertyArgumentAdapter.toJson(writer, value.displayCondition)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    override fun toString(): String {
        // 54 is the exact length of the result: 21 characters of prefix, 32 of class name and 1
        // closing parenthesis.
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("GenericHorizontalContainerDataV1")
            append(')')
        }
    }
}
