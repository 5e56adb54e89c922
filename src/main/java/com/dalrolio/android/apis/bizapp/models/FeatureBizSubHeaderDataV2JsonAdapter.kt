/*
 * Converts between FeatureBizSubHeaderDataV2 and a JSON object keyed component_data,
 * tapped_actions and viewed_actions. fromJson accepts keys in any order, requires component_data
 * and records in a bitmask which list keys appeared. If both appeared, the primary constructor
 * runs; otherwise a reflective constructor, cached after first use, supplies null for the missing
 * lists. toJson emits the three properties in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeatureBizSubHeaderDataV2JsonAdapter(moshi: Moshi) : JsonAdapter<FeatureBizSubHeaderDataV2>() {
    /**
     * List positions are the indexes matched by the when in fromJson, so the two must stay
     * aligned; unknown names yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("component_data", "tapped_actions", "viewed_actions")

    private val subHeaderComponentV2Adapter: JsonAdapter<SubHeaderComponentV2> = moshi.adapter(SubHeaderComponentV2::class.java, emptySet(), "componentData")

    /**
     * Reused for both tapped_actions and viewed_actions, since they have the same type.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "tappedActions")

    /**
     * Set lazily by the first parse lacking a list key. Concurrent first calls may both look it up
     * and store equal results.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureBizSubHeaderDataV2>? = null

    override fun fromJson(reader: JsonReader): FeatureBizSubHeaderDataV2 {
        reader.beginObject()
        var componentData: SubHeaderComponentV2? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // A set bit in mask0 marks an optional parameter left at its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for this required key throws immediately. A duplicate key
                    // overwrites the earlier value.
                    componentData = subHeaderComponentV2Adapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("componentData", "component_data", reader)
                }
                1 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // The bit is cleared even when the list is JSON null, so the explicit null is
                    // used instead of the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 equals -1 with bits 1 and 2 cleared, so both lists appeared. Example: if only
        // viewed_actions is present, bit 2 is cleared, giving 0xfffffffd. Bit 1 remains set, so
        // the reflective constructor defaults tappedActions.
        return if (mask0 == 0xfffffff9.toInt()) {
            if (componentData != null) {
                FeatureBizSubHeaderDataV2(componentData, tappedActions, viewedActions)
            } else {
                throw Util.missingProperty("componentData", "component_data", reader)
            }
        } else {
            // Defaults for the missing parameters are filled in by the synthetic constructor
            val localConstructor: Constructor<FeatureBizSubHeaderDataV2> = this.constructorRef
                    ?: FeatureBizSubHeaderDataV2::class.java.getDeclaredConstructor(SubHeaderComponentV2::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            if (componentData == null) {
                throw Util.missingProperty("componentData", "component_data", reader)
            }
            // mask0 selects the defaulted parameters. The marker exists only for the synthetic
            // signature and is null.
            localConstructor.newInstance(componentData, tappedActions, viewedActions, mask0, /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeatureBizSubHeaderDataV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component_data")
        subHeaderComponentV2Adapter.toJson(writer, value_.componentData)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(47).append("GeneratedJsonAdapter(").append("FeatureBizSubHeaderDataV2").append(')').toString()
}
