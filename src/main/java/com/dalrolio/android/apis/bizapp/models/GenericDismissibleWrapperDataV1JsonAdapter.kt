/*
 * Converts GenericDismissibleWrapperDataV1 to and from a JSON object with Moshi, delegating each
 * value to an adapter for its field type. fromJson requires allow_swipe_to_dismiss and component
 * and accepts five optional keys. It notes each optional key it sees by clearing one bit of an int
 * mask. With all five seen it builds the object directly. Otherwise it passes the mask to the data
 * class's default-filling constructor, so absent keys become null. toJson always emits all seven
 * keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericDismissibleWrapperDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericDismissibleWrapperDataV1>() {
    /**
     * Indexes 0 to 6 in this list are the branch numbers used in fromJson, so a reorder must be
     * mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allow_swipe_to_dismiss", "component", "bottom_separator", "dismissed_actions", "tapped_actions", "trailing_icon", "viewed_actions")

    /**
     * The primitive boolean type is used, but the read result is still checked for null in
     * fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "allowSwipeToDismiss")

    /**
     * This adapter and the next one both handle GenericComponent and differ only in the field name
     * given to Moshi. component is null-checked after reading, while bottom_separator is not.
     */
    private val genericComponentAdapter: JsonAdapter<GenericComponent?> = moshi.adapter(GenericComponent::class.java, emptySet(), "component")

    private val nullableGenericComponentAdapter: JsonAdapter<GenericComponent?> = moshi.adapter(GenericComponent::class.java, emptySet(), "bottomSeparator")

    /**
     * One adapter serves dismissed_actions, tapped_actions and viewed_actions.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "dismissedActions")

    private val nullableGenericIconDataV2Adapter: JsonAdapter<GenericIconDataV2?> = moshi.adapter(GenericIconDataV2::class.java, emptySet(), "trailingIcon")

    /**
     * Cached after the first reflective lookup, so later reads with missing optional keys skip the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GenericDismissibleWrapperDataV1>? = null

    override fun fromJson(reader: JsonReader): GenericDismissibleWrapperDataV1 {
        var localConstructor: Constructor<GenericDismissibleWrapperDataV1>?
        var _mask0 = -1
        reader.beginObject()
        var allowSwipeToDismiss: Boolean? = null
        var component: GenericComponent? = null
        var bottomSeparator: GenericComponent? = null
        var dismissedActions: List<GenericAction>? = null
        var tappedActions: List<GenericAction>? = null
        var trailingIcon: GenericIconDataV2? = null
        var viewedActions: List<GenericAction>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    allowSwipeToDismiss = this.booleanAdapter.fromJson(reader)
                    // A present key with a JSON null throws unexpectedNull here, distinct from the
                    // missingProperty error raised after the loop for an absent key.
                    if (allowSwipeToDismiss == null) {
                        throw Util.unexpectedNull("allowSwipeToDismiss", "allow_swipe_to_dismiss", reader)
                    }
                }
                1 -> {
                    component = this.genericComponentAdapter.fromJson(reader)
                    if (component == null) {
                        throw Util.unexpectedNull("component", "component", reader)
                    }
                }
                2 -> {
                    bottomSeparator = this.nullableGenericComponentAdapter.fromJson(reader)
                    // Clearing happens on presence, not on a non-null value, so
                    // "bottom_separator": null still counts as supplied.
                    _mask0 = _mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    dismissedActions = this.nullableListOfGenericActionAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    tappedActions = this.nullableListOfGenericActionAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    trailingIcon = this.nullableGenericIconDataV2Adapter.fromJson(reader)
                    _mask0 = _mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    viewedActions = this.nullableListOfGenericActionAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing bits 2 through 6 removes 0x7C from -1, which gives 4294967171 as an unsigned
        // value. Only then does every optional key have a read value, so the primary constructor
        // is used.
        if (_mask0 == 4294967171L.toInt()) {
            if (allowSwipeToDismiss == null) {
                throw Util.missingProperty("allowSwipeToDismiss", "allow_swipe_to_dismiss", reader)
            }
            if (component == null) {
                throw Util.missingProperty("component", "component", reader)
            }
            return GenericDismissibleWrapperDataV1(allowSwipeToDismiss, component, bottomSeparator, dismissedActions, tappedActions, trailingIcon, viewedActions)
        }
        localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The signature is the seven field types, then the int mask and the marker class that
            // the Kotlin default-argument constructor carries.
            localConstructor = GenericDismissibleWrapperDataV1::class.java.getDeclaredConstructor(*arrayOf(Boolean::class.javaPrimitiveType, GenericComponent::class.java, GenericComponent::class.java, List::class.java, List::class.java, GenericIconDataV2::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER))
            this.constructorRef = localConstructor
        }
        // The required fields are checked again here because this path can be reached with them
        // absent, which happens when an optional key is also missing.
        if (allowSwipeToDismiss == null) {
            throw Util.missingProperty("allowSwipeToDismiss", "allow_swipe_to_dismiss", reader)
        }
        if (component == null) {
            throw Util.missingProperty("component", "component", reader)
        }
        // Example: if only trailing_icon is absent, bit 5 stays set and the constructor fills
        // trailingIcon with its default of null, while the other optional fields keep what was
        // read.
        return localConstructor.newInstance(*arrayOf(allowSwipeToDismiss, component, bottomSeparator, dismissedActions, tappedActions, trailingIcon, viewedActions, _mask0, null))
    }

    override fun toJson(writer: JsonWriter, value_: GenericDismissibleWrapperDataV1?) {
        // Rejects a null root value instead of writing JSON null. The nullSafe() wrapper handles
        // nulls before this point.
        var value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("allow_swipe_to_dismiss")
        this.booleanAdapter.toJson(writer, value_.allowSwipeToDismiss)
        writer.name("component")
        this.genericComponentAdapter.toJson(writer, value_.component)
        writer.name("bottom_separator")
        // Null optional values are handed to their adapters as they are, and how they appear
        // depends on those adapters and the writer's null setting.
        this.nullableGenericComponentAdapter.toJson(writer, value_.bottomSeparator)
        writer.name("dismissed_actions")
        this.nullableListOfGenericActionAdapter.toJson(writer, value_.dismissedActions)
        writer.name("tapped_actions")
        this.nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("trailing_icon")
        this.nullableGenericIconDataV2Adapter.toJson(writer, value_.trailingIcon)
        writer.name("viewed_actions")
        this.nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity equals the 53 characters of the appended label.
        val capacity = 53
        val string = buildString(capacity) { append("GeneratedJsonAdapter(GenericDismissibleWrapperDataV1)") }
        return string
    }
}
