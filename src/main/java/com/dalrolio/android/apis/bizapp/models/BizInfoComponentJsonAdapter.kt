/*
 * Converts between JSON objects and BizInfoComponent. fromJson scans keys in any order, requires
 * non-null id and type, and records in a bit mask which of the four optional keys appeared. After
 * the object closes, it calls the plain constructor if all four were present. Otherwise it calls a
 * cached reflective default-argument constructor that receives the mask. toJson writes all six
 * keys in a fixed order and passes null optional values on to their adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The BizInfoComponentJsonAdapter class converts between JSON and instances of BizInfoComponent
 *
 * @param moshi source of the adapters for the component's properties
 */
class BizInfoComponentJsonAdapter(moshi: Moshi) : JsonAdapter<BizInfoComponent>() {
    /**
     * The position of each name is the index that selectName returns, so the branches in fromJson
     * follow this order, from 0 for id through 5 for viewed_action.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "bottom_separator",
        "is_edit_allowed",
        "tapped_action",
        "viewed_action"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableUserInterfaceSeparatorAdapter: JsonAdapter<UserInterfaceSeparator?> = moshi.adapter(
        UserInterfaceSeparator::class.java,
        emptySet(),
        "bottomSeparator"
    )

    /**
     * Uses the boxed Boolean class so that the adapter can produce and accept null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEditAllowed")

    /**
     * Serves both tappedAction and viewedAction, which share this type.
     */
    private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?> = moshi.adapter(BizActionModel::class.java, emptySet(), "tappedAction")

    /**
     * Filled on the first read that lacks an optional key and reused after that; marked volatile
     * so the stored reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<BizInfoComponent>? = null

    override fun fromJson(reader: JsonReader): BizInfoComponent {
        var id: String? = null
        var type: String? = null
        var bottomSeparator: UserInterfaceSeparator? = null
        var isEditAllowed: Boolean? = null
        var tappedAction: BizActionModel? = null
        var viewedAction: BizActionModel? = null
        // Each cleared bit marks an optional property present in the JSON; absent ones keep their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Required fields leave the mask alone: bits 0 and 1 stay set, and whether id
                    // and type are present is checked only at construction.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                }
                2 -> {
                    bottomSeparator = nullableUserInterfaceSeparatorAdapter.fromJson(reader)
                    // Optional keys clear bits 2 to 5 in option order; an explicit JSON null still
                    // counts as present and clears its bit.
                    mask0 = mask0 and 0xFFFFFFFBL.toInt()
                }
                3 -> {
                    isEditAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7L.toInt()
                }
                4 -> {
                    tappedAction = nullableBizActionModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEFL.toInt()
                }
                5 -> {
                    viewedAction = nullableBizActionModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDFL.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC3 keeps bits 0, 1 and 6 upward set and clears bits 2 through 5, which matches
        // the case where all four optional keys were read. For example, JSON lacking only
        // viewed_action leaves bit 5 set, so the mask is 0xFFFFFFE3 and the else branch runs.
        return if (mask0 == 0xFFFFFFC3L.toInt()) {
            BizInfoComponent(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                bottomSeparator = bottomSeparator,
                isEditAllowed = isEditAllowed,
                tappedAction = tappedAction,
                viewedAction = viewedAction,
            )
        } else {
            // The parameter list mirrors the Kotlin default-argument constructor: the six
            // properties, then the int mask, then the marker type.
            val localConstructor: Constructor<BizInfoComponent> = this.constructorRef ?: BizInfoComponent::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                UserInterfaceSeparator::class.java,
                Boolean::class.javaObjectType,
                BizActionModel::class.java,
                BizActionModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // A missing id or type still fails here, before the constructor is invoked; the
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                bottomSeparator,
                isEditAllowed,
                tappedAction,
                viewedAction,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BizInfoComponent?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether keys with null optional values appear in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("bottom_separator")
        nullableUserInterfaceSeparatorAdapter.toJson(writer, value_.bottomSeparator)
        writer.name("is_edit_allowed")
        nullableBooleanAdapter.toJson(writer, value_.isEditAllowed)
        writer.name("tapped_action")
        nullableBizActionModelAdapter.toJson(writer, value_.tappedAction)
        writer.name("viewed_action")
        nullableBizActionModelAdapter.toJson(writer, value_.viewedAction)
        writer.endObject()
    }
    /**
     * The capacity 38 is the exact length of the result: 21 prefix characters, 16 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BizInfoComponent").append(')')
    }
}
