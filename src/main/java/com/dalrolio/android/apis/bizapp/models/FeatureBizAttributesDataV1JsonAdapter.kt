/*
 * Converts FeatureBizAttributesDataV1 to and from JSON through Moshi. component_data is required,
 * and the two action lists are optional and share one list adapter. fromJson clears a mask bit for
 * each optional key it reads and calls the constructor directly only when both optional keys were
 * present. Otherwise it calls the cached defaults constructor with the mask, so the missing lists
 * take their defaults. toJson writes the three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeatureBizAttributesDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<FeatureBizAttributesDataV1>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "component_data",
        "tapped_actions",
        "viewed_actions"
    )

    private val businessAttributeSectionAdapter: JsonAdapter<BusinessAttributeSection> = moshi.adapter(BusinessAttributeSection::class.java, emptySet(), "componentData")

    /**
     * newParameterizedType builds the List<GenericAction> type so Moshi can find an adapter for
     * the elements. The result is typed as nullable because either list may be null, and the same
     * instance serves both keys.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(),
            "tappedActions"
        )

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<FeatureBizAttributesDataV1>? = null

    override fun fromJson(reader: JsonReader): FeatureBizAttributesDataV1 {
        var componentData: BusinessAttributeSection? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // Bit 1 of mask0 stands for tappedActions and bit 2 for viewedActions. Bit 0,
        // componentData, is never cleared because that parameter has no default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    componentData = businessAttributeSectionAdapter.fromJson(reader)
                    if (componentData == null) {
                        throw Util.unexpectedNull("componentData", "component_data", reader)
                    }
                }
                1 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // 0xfffffffd is -1 with bit 1 (value 2) cleared, which marks tappedActions as
                    // supplied even when it was null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // 0xfffffffb is -1 with bit 2 (value 4) cleared, which marks viewedActions as
                    // supplied.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff9 is -1 with bits 1 and 2 cleared (2 + 4 = 6). Example: JSON with only
        // tapped_actions leaves mask0 at 0xfffffffd, which does not match, so the else branch runs
        // and bit 2 makes the constructor default viewedActions.
        return if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FeatureBizAttributesDataV1(
                componentData = componentData ?: throw Util.missingProperty("componentData", "component_data", reader),
                tappedActions = tappedActions,
                viewedActions = viewedActions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                ?: FeatureBizAttributesDataV1::class.java.getDeclaredConstructor(
                    BusinessAttributeSection::class.java, java.util.List::class.java, java.util.List::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The lookup uses java.util.List because Kotlin's List is that type on the JVM. The
            // mask and a null marker follow the three properties, and componentData is still
            // checked with missingProperty here.
            localConstructor.newInstance(
                componentData ?: throw Util.missingProperty("componentData", "component_data", reader),
                tappedActions,
                viewedActions,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeatureBizAttributesDataV1?) {
        // Writing a null value is rejected. Callers that need null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("component_data")
        businessAttributeSectionAdapter.toJson(writer, value.componentData)

        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)

        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)

        writer.endObject()
    }

    /**
     * 48 is the exact length of the result: 21 characters for the prefix, 26 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 48) {
        append("GeneratedJsonAdapter(").append("FeatureBizAttributesDataV1").append(')')
    }
}
