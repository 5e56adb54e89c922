/*
 * Converts GenericActionsTriggerDataV1 to and from a JSON object. fromJson collects each property
 * into a local and fails on a missing or null id or trigger_position. It tracks in a bitmask which
 * of the two optional lists appeared. When both appeared it calls the constructor directly;
 * otherwise it uses a defaults constructor found by reflection and cached in constructorRef.
 * toJson writes all four properties in declaration order. The String, enum and list adapters are
 * taken from the Moshi instance once, at construction.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericActionsTriggerDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericActionsTriggerDataV1>() {
    @Volatile
    private var constructorRef: Constructor<GenericActionsTriggerDataV1>? = null

    /**
     * Indexes 0 to 3 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "trigger_position", "scrolled_above_trigger_actions", "scrolled_below_trigger_actions"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )

    private val triggerPositionEnumAdapter: JsonAdapter<GenericActionsTriggerDataV1.TriggerPositionEnum> = 
        moshi.adapter<GenericActionsTriggerDataV1.TriggerPositionEnum>(
            GenericActionsTriggerDataV1.TriggerPositionEnum::class.java, emptySet(), "triggerPosition"
        )

    /**
     * A single adapter for List<GenericAction> serves both optional list properties.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> = moshi.adapter<List<GenericAction>?>(
        Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "scrolledAboveTriggerActions"
    )

    override fun fromJson(reader: JsonReader): GenericActionsTriggerDataV1 {
        var id: String? = null
        var triggerPosition: GenericActionsTriggerDataV1.TriggerPositionEnum? = null
        var scrolledAboveTriggerActions: List<GenericAction>? = null
        var scrolledBelowTriggerActions: List<GenericAction>? = null
        // Starts with all 32 bits set. Bit 2 belongs to scrolledAboveTriggerActions and bit 3 to
        // scrolledBelowTriggerActions, matching their parameter positions. Bits 0 and 1, for the
        // required properties, are never cleared.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for a required property fails at once rather than falling back to a
                // default.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> triggerPosition = this.triggerPositionEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "triggerPosition", "trigger_position", reader
                )
                2 -> {
                    // An explicit JSON null is accepted and still clears the bit, so the property
                    // ends up null, the same as its default.
                    scrolledAboveTriggerActions = this.nullableListOfGenericActionAdapter.fromJson(reader)
                    // 0xfffffffb clears only bit 2.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    scrolledBelowTriggerActions = this.nullableListOfGenericActionAdapter.fromJson(reader)
                    // 0xfffffff7 clears only bit 3.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Required keys are checked only after the whole object has been read, so key order in the
        // JSON does not matter.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (triggerPosition == null) {
            throw Util.missingProperty("triggerPosition", "trigger_position", reader)
        }
        
        // A cleared mask bit marks an optional property that was read; if any is still set,
        // the synthetic defaults constructor supplies its default value.
        if (mask0 == 0xfffffff3.toInt()) {
            // Reached only when both lists were present: -1 with bits 2 and 3 cleared is
            // 0xfffffff3.
            return GenericActionsTriggerDataV1(
                id = id,
                triggerPosition = triggerPosition,
                scrolledAboveTriggerActions = scrolledAboveTriggerActions,
                scrolledBelowTriggerActions = scrolledBelowTriggerActions
            )
        }
        // Example: when only scrolled_above_trigger_actions is present, mask0 is 0xfffffffb, so
        // bit 3 stays set and scrolledBelowTriggerActions takes its default null. The parameter
        // types must list the primary constructor's types in order, followed by the int mask and
        // the marker class.
        val localConstructor: Constructor<GenericActionsTriggerDataV1> = this.constructorRef
            ?: GenericActionsTriggerDataV1::class.java.getDeclaredConstructor(
                String::class.java,
                GenericActionsTriggerDataV1.TriggerPositionEnum::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the same order as the getDeclaredConstructor lookup above, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            triggerPosition,
            scrolledAboveTriggerActions,
            scrolledBelowTriggerActions,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: GenericActionsTriggerDataV1?) {
        // A null top-level value is rejected, because this adapter writes only objects.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("trigger_position")
        this.triggerPositionEnumAdapter.toJson(writer, value.triggerPosition)
        writer.name("scrolled_above_trigger_actions")
        this.nullableListOfGenericActionAdapter.toJson(writer, value.scrolledAboveTriggerActions)
        writer.name("scrolled_below_trigger_actions")
        this.nullableListOfGenericActionAdapter.toJson(writer, value.scrolledBelowTriggerActions)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 49 fits "GeneratedJsonAdapter(GenericActionsTriggerDataV1)" exactly: 20 + 1
        // + 27 + 1.
        return (StringBuilder(49).let { builderAction ->
            builderAction.append("GeneratedJsonAdapter")
            builderAction.append('(')
            builderAction.append("GenericActionsTriggerDataV1")
            builderAction.append(')')
            builderAction.toString()
        })
    }
}
