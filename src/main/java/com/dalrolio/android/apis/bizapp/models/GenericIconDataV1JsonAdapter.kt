/*
 * Converts GenericIconDataV1 to and from JSON with Moshi. The required icon goes through a
 * CookbookIconDataV1 adapter, and both action lists go through one shared list adapter. fromJson
 * collects the fields in any order and records in a bitmask which optional lists appeared. It then
 * calls the data class constructor directly or a cached reflective defaults constructor. toJson
 * writes the three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericIconDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericIconDataV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "tapped_actions",
        "viewed_actions")

    private val cookbookIconDataV1Adapter: JsonAdapter<CookbookIconDataV1> =
        moshi.adapter(CookbookIconDataV1::class.java, emptySet(), "icon")

    /**
     * One adapter serves both tapped_actions and viewed_actions because both have the type
     * List<GenericAction>.
     */
    private val nullableListOfGenericActionAdapter:
        JsonAdapter<List<GenericAction>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
        "tappedActions")

    @Volatile
    private var constructorRef: Constructor<GenericIconDataV1>? = null

    override fun fromJson(reader: JsonReader): GenericIconDataV1 {
        var icon: CookbookIconDataV1? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // A bit still set marks an optional parameter that was absent and takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of names in options; -1 marks an unknown name, whose value
            // is skipped.
            when (reader.selectName(options)) {
                // A JSON null for icon throws at once, while a missing icon key throws
                // missingProperty after the object ends.
                0 -> icon = cookbookIconDataV1Adapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("icon", "icon", reader)
                1 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // Clears bit 1 (value 2) for tapped_actions; the viewed_actions branch clears
                    // bit 2 (value 4). An explicit null still counts as present.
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
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both lists appeared. With only
        // tapped_actions present, mask0 is 0xfffffffd, bit 2 is still set, and the else branch
        // gives viewedActions its default.
        if (mask0 == 0xfffffff9.toInt()) {
            return GenericIconDataV1(
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                tappedActions = tappedActions,
                viewedActions = viewedActions
            )
        } else {
            // Cached after the first lookup. The signature is Kotlin's synthetic defaults
            // constructor: the three parameters, then the int mask and the marker type, which
            // receives null.
            val localConstructor: Constructor<GenericIconDataV1> = this.constructorRef
                ?: GenericIconDataV1::class.java.getDeclaredConstructor(CookbookIconDataV1::class.java,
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

    override fun toJson(writer: JsonWriter, value: GenericIconDataV1?) {
        // Null input throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        cookbookIconDataV1Adapter.toJson(writer, value.icon)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact result length: 21 for the prefix, 17 for the name and 1 for the
        // parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("GenericIconDataV1").append(')')
        }
    }
}
