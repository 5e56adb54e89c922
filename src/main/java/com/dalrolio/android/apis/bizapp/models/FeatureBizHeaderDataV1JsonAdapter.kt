/*
 * Reads and writes FeatureBizHeaderDataV1 as a JSON object keyed component_data, tapped_actions
 * and viewed_actions. fromJson stores each value in a local and clears one mask bit for each
 * optional key it sees. It then builds the object through the primary constructor when both lists
 * appeared. Otherwise it uses the reflective defaults constructor, which leaves any missing list
 * null. toJson writes the three keys in a fixed order through the same adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeatureBizHeaderDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<FeatureBizHeaderDataV1>() {
    /**
     * The index selectName returns into this list picks the branch in fromJson: 0 for the
     * component, 1 and 2 for the lists.
     */
    private final val options: JsonReader.Options = JsonReader.Options.of("component_data", "tapped_actions", "viewed_actions")

    private final val bizInfoHeaderComponentAdapter: JsonAdapter<BizInfoHeaderComponent> =
            moshi.adapter(BizInfoHeaderComponent::class.java, emptySet(), "componentData")

    private final val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "tappedActions")

    /**
     * Cached after the first lookup so reflection runs only until one call has stored it; volatile
     * for visibility across threads.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureBizHeaderDataV1>? = null

    public override fun fromJson(reader: JsonReader): FeatureBizHeaderDataV1 {
        reader.beginObject()
        var componentData: BizInfoHeaderComponent? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // Bits of optional properties are cleared once read; any bit left set is filled in by the defaults constructor.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the unknown name and its whole value are consumed, so the loop resumes
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // Only this property throws on an explicit null, because it has no default and a
                // non-null type.
                0 -> componentData = this.bizInfoHeaderComponentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("componentData", "component_data", reader)
                // Clearing bit 1 marks tappedActions as supplied, so its default is not used even
                // if the JSON value was null.
                1 -> { tappedActions = this.nullableListOfGenericActionAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt() }
                2 -> { viewedActions = this.nullableListOfGenericActionAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt() }
            }
        }
        reader.endObject()
        // Example: JSON with only component_data leaves mask0 at -1, which is not 0xfffffff9, so
        // both lists fall back to their null defaults below.
        if (mask0 == 0xfffffff9.toInt()) {
            return FeatureBizHeaderDataV1(
                    componentData ?: throw Util.missingProperty("componentData", "component_data", reader),
                    tappedActions,
                    viewedActions)
        } else {
            // The parameter types must match the defaults constructor exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = this.constructorRef ?: FeatureBizHeaderDataV1::class.java.getDeclaredConstructor(
                    BizInfoHeaderComponent::class.java,
                    List::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // A missing component_data still throws here, before newInstance runs.
            return localConstructor.newInstance(
                    componentData ?: throw Util.missingProperty("componentData", "component_data", reader),
                    tappedActions,
                    viewedActions,
                    mask0,
                    null)
        }
    }

    /**
     * A null value throws rather than writing JSON null, so callers that need nulls must wrap the
     * adapter with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: FeatureBizHeaderDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("component_data")
            this.bizInfoHeaderComponentAdapter.toJson(writer, value_.componentData)
            writer.name("tapped_actions")
            this.nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
            writer.name("viewed_actions")
            this.nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
            writer.endObject()
            return
        }
    }

    public override fun toString(): String {
        // 44 characters are needed: 21 for the prefix, 22 for the class name and 1 for the closing
        // parenthesis.
        return buildString(capacity = 44) {
            append("GeneratedJsonAdapter(")
            append("FeatureBizHeaderDataV1")
            append(')')
        }
    }
}
