/*
 * Converts between JSON objects and FeatureBizCloseBusinessDataV1 through Moshi. fromJson reads
 * known keys with one child adapter per value type and clears a mask bit for each optional key it
 * meets. After the object closes, it builds the instance directly when all three optional keys
 * were seen, or otherwise through a cached defaults constructor that fills the rest with null.
 * toJson emits the four keys in fixed order, reusing the same adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class FeatureBizCloseBusinessDataV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<FeatureBizCloseBusinessDataV1>() {
    /**
     * Indices 0 to 3 follow this key order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("component_data",
            "business_closure_section", "tapped_actions", "viewed_actions")

    private val buttonComponentAdapter: JsonAdapter<ButtonComponent> =
            moshi.adapter(ButtonComponent::class.java, emptySet(), "componentData")

    private val nullableBusinessClosureSectionAdapter: JsonAdapter<BusinessClosureSection?> =
            moshi.adapter(BusinessClosureSection::class.java, emptySet(), "businessClosureSection")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
                    "tappedActions")

    @Volatile
    private var constructorRef: Constructor<FeatureBizCloseBusinessDataV1>? = null

    public override fun fromJson(reader: JsonReader): FeatureBizCloseBusinessDataV1 {
        var componentData: ButtonComponent? = null
        var businessClosureSection: BusinessClosureSection? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // Bits 1, 2 and 3 stand for business_closure_section, tapped_actions and viewed_actions;
        // reading a key clears its bit even when the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null here throws immediately; a missing key is reported only after
                // the whole object is read.
                0 -> componentData = buttonComponentAdapter.fromJson(reader)
                        ?: throw unexpectedNull("componentData", "component_data", reader)
                1 -> {
                    businessClosureSection = nullableBusinessClosureSectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped; the name is skipped first because selectName
                    // leaves it unconsumed when it returns -1.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any optional field left unread goes through the defaults constructor
        return if (mask0 == 0xfffffff1.toInt()) {
            // 0xfffffff1 is -1 with bits 1 to 3 cleared, so this branch needs every optional key
            // to be present.
            FeatureBizCloseBusinessDataV1(
                    componentData = componentData ?: throw
                            missingProperty("componentData", "component_data", reader),
                    businessClosureSection = businessClosureSection,
                    tappedActions = tappedActions,
                    viewedActions = viewedActions
            )
        } else {
            // Example: component_data, business_closure_section and viewed_actions present give
            // mask0 0xfffffff5; bit 2 stays set, so the defaults constructor sets tappedActions to
            // null. Bit 0, for the required componentData, is never cleared and has no default to
            // apply.
            val localConstructor = constructorRef ?:  FeatureBizCloseBusinessDataV1::class.java.getDeclaredConstructor(ButtonComponent::class.java, BusinessClosureSection::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                componentData ?: throw missingProperty("componentData", "component_data", reader),
                businessClosureSection,
                tappedActions,
                viewedActions,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of becoming JSON null; null optional fields go through their
     * nullable adapters.
     */
    public override fun toJson(writer: JsonWriter, value: FeatureBizCloseBusinessDataV1?) {
        if (value == null) {
            throw
                    NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component_data")
        buttonComponentAdapter.toJson(writer, value.componentData)
        writer.name("business_closure_section")
        nullableBusinessClosureSectionAdapter.toJson(writer, value.businessClosureSection)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    /**
     * 51 is the exact length: 21 characters of prefix, 29 of class name and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("FeatureBizCloseBusinessDataV1").append(')')
    }
}
