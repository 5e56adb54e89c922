/*
 * Converts GenericFilterDataV1 to and from a JSON object with the keys display_value, value,
 * tapped_actions and viewed_actions, handing each value to adapters taken from the Moshi instance
 * passed in. Reading gathers the fields into locals and records in a bitmask which of the two list
 * fields appeared. That mask then chooses between the ordinary constructor and the Kotlin
 * default-arguments constructor. The latter is found by reflection once and cached in a volatile
 * field. Writing always emits all four keys in one fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GenericFilterDataV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericFilterDataV1>() {
    /**
     * The order of these names fixes the indexes selectName returns (0 display_value, 1 value, 2
     * tapped_actions, 3 viewed_actions), so reordering them means changing the when branches in
     * fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "display_value",
        "value",
        "tapped_actions",
        "viewed_actions"
    )
    /**
     * One adapter serves both display_value and value because both properties have this type.
     */
    private val genericPropertyArgumentAdapter: JsonAdapter<GenericPropertyArgument> =
        moshi.adapter<GenericPropertyArgument>(
            GenericPropertyArgument::class.java, emptySet(),
            "displayValue"
        )
    /**
     * Shared by tapped_actions and viewed_actions; its result is stored without a null check, so a
     * JSON null simply leaves the list null.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
        moshi.adapter<List<GenericAction>?>(
            Types.newParameterizedType(
                List::class.java,
                GenericAction::class.java
            ),
            emptySet(), "tappedActions"
        )

    /**
     * Holds the default-arguments constructor after its first reflective lookup. Volatile makes a
     * stored reference visible to other threads; two threads racing here may both look it up, and
     * each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GenericFilterDataV1>? = null

    /**
     * The capacity of 41 is the exact length of the result: 20 characters for
     * GeneratedJsonAdapter, 2 for the parentheses and 19 for the class name.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("GenericFilterDataV1").append(')')
    }

    override fun fromJson(reader: JsonReader): GenericFilterDataV1 {
        reader.beginObject()
        var displayValue: GenericPropertyArgument? = null
        var value_: GenericPropertyArgument? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // Bit i stands for constructor parameter i, and a set bit asks the default-arguments
        // constructor to use that parameter's default, so starting at -1 (every bit set) means
        // nothing has been supplied yet.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    displayValue = genericPropertyArgumentAdapter.fromJson(reader)
                    // A JSON null for this non-null property fails here at once, while an absent
                    // key is caught only after the loop by missingProperty.
                    if (displayValue == null) {
                        throw Util.unexpectedNull(
                            "displayValue",
                            "display_value", reader
                        )
                    }
                }
                1 -> {
                    value_ = genericPropertyArgumentAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "value__",
                            "value", reader
                        )
                    }
                }
                2 -> {
                    // Clears bit 2 (tapped_actions is parameter 2) even when the JSON value is
                    // null, so an explicit null is passed on instead of the default.
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // $mask = 0xfffffffb
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // Clears bit 3 for viewed_actions, parameter 3; a repeated key just overwrites
                    // the list and leaves the mask unchanged.
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // $mask = 0xfffffff7
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next name, so
                    // extra keys are ignored instead of failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both lists present, -1 and 0xfffffffb and 0xfffffff7 gives 0xfffffff3 and the
        // direct call is made; if viewed_actions is absent the mask stays 0xfffffffb and the
        // reflective path lets the constructor fill in its default.
        return if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GenericFilterDataV1(
                displayValue = displayValue ?: throw Util.missingProperty(
                    "displayValue",
                    "display_value", reader
                ),
                value = value_ ?: throw Util.missingProperty(
                    "value__",
                    "value", reader
                ),
                tappedActions = tappedActions,
                viewedActions = viewedActions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenericFilterDataV1> =
                this.constructorRef ?: GenericFilterDataV1::class.java.getDeclaredConstructor(
                    GenericPropertyArgument::class.java, GenericPropertyArgument::class.java,
                    List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask and the null marker fill the extra int and marker parameters of the
            // looked-up constructor; the required properties are checked first, so a missing
            // display_value or value throws before any instance is made.
            localConstructor.newInstance(
                displayValue ?: throw Util.missingProperty(
                    "displayValue",
                    "display_value", reader
                ),
                value_ ?: throw Util.missingProperty(
                    "value__",
                    "value", reader
                ),
                tappedActions, viewedActions, mask0, null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null, so callers that may pass null need the
     * nullSafe wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value_: GenericFilterDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null lists are handed to the nullable adapter rather than skipped here, so every key is
        // passed to the writer on each call.
        writer.name("display_value")
        genericPropertyArgumentAdapter.toJson(writer, value_.displayValue)
        writer.name("value")
        genericPropertyArgumentAdapter.toJson(writer, value_.value)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }
}
