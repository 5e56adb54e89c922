/*
 * Converts FeatureBizFromThisBusinessDataV1 to and from a JSON object with the keys
 * component_data, tapped_actions and viewed_actions. One Moshi adapter handles the component, and
 * one list adapter is shared by both action lists. fromJson reads keys in any order, skips unknown
 * ones, and records which optional keys appeared in a bit mask. When both optional keys appeared,
 * it calls the plain constructor. Otherwise it calls the Kotlin defaults constructor, which is
 * looked up by reflection once and cached in constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeatureBizFromThisBusinessDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<FeatureBizFromThisBusinessDataV1>() {
    /**
     * selectName returns the index of the matched name in this list, or -1 for any other name;
     * indexes 1 and 2 also decide which mask bit is cleared.
     */
    private final val options: JsonReader.Options = JsonReader.Options.of("component_data", "tapped_actions", "viewed_actions")

    private final val fromThisBusinessComponentAdapter: JsonAdapter<FromThisBusinessComponent> =
            moshi.adapter(FromThisBusinessComponent::class.java, emptySet(), "componentData")

    private final val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "tappedActions")

    /**
     * Filled on the first fromJson call that needs defaults; it is volatile so a constructor
     * stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureBizFromThisBusinessDataV1>? = null

    public override fun fromJson(reader: JsonReader): FeatureBizFromThisBusinessDataV1 {
        reader.beginObject()
        var componentData: FromThisBusinessComponent? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // Bits of optional properties are cleared once read; any bit left set is filled in by the defaults constructor.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws at once, while an absent key throws later as a missing
                // property; a repeated key overwrites the earlier value.
                0 -> componentData = this.fromThisBusinessComponentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("componentData", "component_data", reader)
                // Bit 1 is cleared even when the list read is null, so an explicit null is passed
                // on instead of the default.
                1 -> { tappedActions = this.nullableListOfGenericActionAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt() }
                2 -> { viewedActions = this.nullableListOfGenericActionAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt() }
            }
        }
        reader.endObject()
        // Bit 0 and the upper bits are never cleared, so this holds only when both optional keys
        // were read; reading only tapped_actions leaves 0xfffffffd and takes the reflective path.
        if (mask0 == 0xfffffff9.toInt()) {
            return FeatureBizFromThisBusinessDataV1(
                    componentData ?: throw Util.missingProperty("componentData", "component_data", reader),
                    tappedActions,
                    viewedActions)
        } else {
            // The signature is the three properties, an int mask and the marker type, and the
            // marker argument is passed as null below.
            val localConstructor = this.constructorRef ?: FeatureBizFromThisBusinessDataV1::class.java.getDeclaredConstructor(
                    FromThisBusinessComponent::class.java,
                    List::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Each bit still set in mask0 makes the constructor use that parameter's default in
            // place of the value passed.
            return localConstructor.newInstance(
                    componentData ?: throw Util.missingProperty("componentData", "component_data", reader),
                    tappedActions,
                    viewedActions,
                    mask0,
                    null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: FeatureBizFromThisBusinessDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("component_data")
            this.fromThisBusinessComponentAdapter.toJson(writer, value_.componentData)
            writer.name("tapped_actions")
            this.nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
            writer.name("viewed_actions")
            this.nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
            writer.endObject()
            return
        }
    }

    public override fun toString(): String {
        // Capacity 54 is the exact length: 21 prefix characters, 32 for the class name and 1 for
        // the parenthesis.
        return buildString(capacity = 54) {
            append("GeneratedJsonAdapter(")
            append("FeatureBizFromThisBusinessDataV1")
            append(')')
        }
    }
}
