/*
 * Converts GenericIconDataV2 to and from JSON with Moshi, in the same way as the V1 adapter but
 * with a CookbookIconDataV2 icon. Reading fills locals in any key order and tracks the two
 * optional action lists in a bitmask. It builds the result through the plain constructor when both
 * lists appeared, and otherwise through a lazily cached reflective defaults constructor. Writing
 * always emits icon, tapped_actions and viewed_actions in that order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericIconDataV2JsonAdapter(moshi: Moshi) : JsonAdapter<GenericIconDataV2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "tapped_actions",
        "viewed_actions")

    private val cookbookIconDataV2Adapter: JsonAdapter<CookbookIconDataV2> =
        moshi.adapter(CookbookIconDataV2::class.java, emptySet(), "icon")

    /**
     * A single list adapter is reused for both action fields, since they have the same type.
     */
    private val nullableListOfGenericActionAdapter:
        JsonAdapter<List<GenericAction>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
        "tappedActions")

    /**
     * Filled on the first read that misses an optional key; volatile so that other threads see the
     * stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GenericIconDataV2>? = null

    override fun fromJson(reader: JsonReader): GenericIconDataV2 {
        var icon: CookbookIconDataV2? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // A bit still set marks an optional parameter that was absent and takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names (index -1) are skipped together with their values, and a duplicated
            // name keeps the last value.
            when (reader.selectName(options)) {
                // Only an explicit null throws here; an absent icon is caught when the object is
                // built.
                0 -> icon = cookbookIconDataV2Adapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("icon", "icon", reader)
                1 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // Bit 1 (value 2) stands for tapped_actions and bit 2 (value 4) for
                    // viewed_actions; any appearance, including null, clears the bit.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffff9. If only viewed_actions appeared, mask0 is
        // 0xfffffffb, so bit 1 tells the defaults constructor to use the default for
        // tappedActions.
        if (mask0 == 0xfffffff9.toInt()) {
            return GenericIconDataV2(
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                tappedActions = tappedActions,
                viewedActions = viewedActions
            )
        } else {
            // The extra Int parameter takes mask0 and the last parameter is the marker type of
            // Kotlin's defaults constructor, passed as null.
            val localConstructor: Constructor<GenericIconDataV2> = this.constructorRef
                ?: GenericIconDataV2::class.java.getDeclaredConstructor(CookbookIconDataV2::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                icon ?: throw Util.missingProperty("icon", "icon", reader),
                tappedActions,
                viewedActions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GenericIconDataV2?) {
        // Null is rejected; callers that need nullable output use nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        cookbookIconDataV2Adapter.toJson(writer, value.icon)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 matches the output: 21 prefix characters, 17 for the name and 1 for the
        // closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("GenericIconDataV2").append(')')
        }
    }
}
