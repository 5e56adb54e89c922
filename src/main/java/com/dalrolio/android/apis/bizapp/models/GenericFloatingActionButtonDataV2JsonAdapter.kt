/*
 * Converts GenericFloatingActionButtonDataV2 to and from JSON by handing each field to a Moshi
 * adapter obtained once in the constructor. fromJson reads keys in any order into local nullables
 * and rejects null or absent required fields. It then picks a constructor: the plain one when
 * viewed_actions was present, otherwise Kotlin's default-argument constructor, found by reflection
 * and cached. toJson names every key in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GenericFloatingActionButtonDataV2JsonAdapter(moshi: Moshi) : JsonAdapter<GenericFloatingActionButtonDataV2>() {

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<GenericFloatingActionButtonDataV2>? = null

    /**
     * Option indexes follow this key order and are the cases matched in fromJson, so reordering
     * keys here means renumbering those cases.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("icon_start", "size", "tapped_actions", "text", "type", "viewed_actions")

    private val cookbookIconDataV2Adapter: JsonAdapter<CookbookIconDataV2> =
        moshi.adapter(CookbookIconDataV2::class.java, emptySet(), "iconStart")

    private val sizeEnumAdapter: JsonAdapter<GenericFloatingActionButtonDataV2.SizeEnum> =
        moshi.adapter(
            GenericFloatingActionButtonDataV2.SizeEnum::class.java,
            emptySet(),
            "size"
        )

    private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                GenericAction::class.java
            ),
            emptySet(),
            "tappedActions"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    private val typeEnumAdapter: JsonAdapter<GenericFloatingActionButtonDataV2.TypeEnum> =
        moshi.adapter(
            GenericFloatingActionButtonDataV2.TypeEnum::class.java,
            emptySet(),
            "type"
        )

    /**
     * Same list type as listOfGenericActionAdapter but typed nullable, since viewed_actions may
     * hold JSON null.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                GenericAction::class.java
            ),
            emptySet(),
            "viewedActions"
        )

    override fun fromJson(reader: JsonReader): GenericFloatingActionButtonDataV2 {
        reader.beginObject()
        var iconStart: CookbookIconDataV2? = null
        var size: GenericFloatingActionButtonDataV2.SizeEnum? = null
        var tappedActions: List<GenericAction>? = null
        var text: String? = null
        var type: GenericFloatingActionButtonDataV2.TypeEnum? = null
        var viewedActions: List<GenericAction>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the index of a known key in options or -1; a repeated key simply
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped with their whole value, so extra fields in the JSON
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a required field fails here at once, before the
                    // missing-property checks after the loop.
                    iconStart = cookbookIconDataV2Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "iconStart",
                        "icon_start",
                        reader
                    )
                }
                1 -> {
                    size = sizeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                }
                2 -> {
                    tappedActions = listOfGenericActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tappedActions",
                        "tapped_actions",
                        reader
                    )
                }
                3 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                4 -> {
                    type = typeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                5 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // Clears bit 5, the sixth constructor parameter, even when the value read was
                    // null, so an explicit null counts as present and is kept rather than
                    // defaulted.
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when bit 5 alone is cleared, meaning viewed_actions appeared, so every
        // argument is known and the direct constructor is used. Example: with the key absent mask0
        // stays -1, which differs, so the else branch runs.
        return if (mask0 == 0xFFFFFFDF.toInt()) {
            GenericFloatingActionButtonDataV2(
                iconStart ?: throw Util.missingProperty("iconStart", "icon_start", reader),
                size ?: throw Util.missingProperty("size", "size", reader),
                tappedActions ?: throw Util.missingProperty(
                    "tappedActions",
                    "tapped_actions",
                    reader
                ),
                text ?: throw Util.missingProperty("text", "text", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                viewedActions
            )
        } else {
            val localConstructor = this.constructorRef ?: run {
                val pair = GenericFloatingActionButtonDataV2::class.java
                // Matches the default-argument constructor's signature: the six properties with
                // Lists erased to List, then the Int bit mask and the marker type that sets it
                // apart.
                val paramTypes: Array<Class<*>> = arrayOf(
                    CookbookIconDataV2::class.java,
                    GenericFloatingActionButtonDataV2.SizeEnum::class.java,
                    List::class.java,
                    String::class.java,
                    GenericFloatingActionButtonDataV2.TypeEnum::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!
                )
                pair.getDeclaredConstructor(*paramTypes)
                    .also { this.constructorRef = it }
            }
            // With mask0 = -1 every default bit is set, but only viewedActions has a default, so
            // it becomes null while required values pass through after their null checks; the
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                iconStart ?: throw Util.missingProperty("iconStart", "icon_start", reader),
                size ?: throw Util.missingProperty("size", "size", reader),
                tappedActions ?: throw Util.missingProperty(
                    "tappedActions",
                    "tapped_actions",
                    reader
                ),
                text ?: throw Util.missingProperty("text", "text", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                viewedActions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GenericFloatingActionButtonDataV2?) {
        // A null value is refused rather than written; callers needing JSON null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon_start")
        this.cookbookIconDataV2Adapter.toJson(writer, value.iconStart)
        writer.name("size")
        this.sizeEnumAdapter.toJson(writer, value.size)
        writer.name("tapped_actions")
        this.listOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)
        writer.name("type")
        this.typeEnumAdapter.toJson(writer, value.type)
        // viewed_actions is named even when null; the nullable adapter then writes null, and
        // whether the key survives depends on the writer's serializeNulls setting.
        writer.name("viewed_actions")
        this.nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    /**
     * 55 is exactly the length of the two appended strings, so the builder never grows.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter")
        append("(GenericFloatingActionButtonDataV2)")
    }
}
