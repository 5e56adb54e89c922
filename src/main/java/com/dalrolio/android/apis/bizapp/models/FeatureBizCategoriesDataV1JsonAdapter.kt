/*
 * Converts between JSON objects and FeatureBizCategoriesDataV1 through Moshi. fromJson reads each
 * known key with a child adapter and records in a bit mask which optional lists appeared. It then
 * chooses the plain constructor or a cached reflective defaults constructor based on that mask.
 * toJson writes the three keys in fixed order through the same child adapters.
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

public class FeatureBizCategoriesDataV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<FeatureBizCategoriesDataV1>() {
    /**
     * Key order here fixes the indices matched in fromJson: 0 is component_data, 1 is
     * tapped_actions and 2 is viewed_actions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("component_data", "tapped_actions", "viewed_actions")

    private val businessCategoriesSectionAdapter: JsonAdapter<BusinessCategoriesSection> =
            moshi.adapter(BusinessCategoriesSection::class.java, emptySet(), "componentData")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
                    "tappedActions")

    /**
     * Holds the defaults constructor after its first lookup; concurrent first calls may each look
     * it up and store an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureBizCategoriesDataV1>? = null

    public override fun fromJson(reader: JsonReader): FeatureBizCategoriesDataV1 {
        var componentData: BusinessCategoriesSection? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // Starts with every bit set; bit 1 tracks tapped_actions and bit 2 tracks viewed_actions,
        // and each is cleared once its key is read, even when its value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for the required field throws at once, while an absent key is
                // caught only after the loop.
                0 -> componentData = businessCategoriesSectionAdapter.fromJson(reader)
                        ?: throw unexpectedNull("componentData", "component_data", reader)
                1 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value must both be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any optional field left unread goes through the defaults constructor
        return if (mask0 == 0xfffffff9.toInt()) {
            FeatureBizCategoriesDataV1(
                    componentData = componentData ?: throw
                            missingProperty("componentData", "component_data", reader),
                    tappedActions = tappedActions,
                    viewedActions = viewedActions
            )
        } else {
            // Example: JSON with only component_data and tapped_actions leaves mask0 at
            // 0xfffffffd, so bit 2 stays set and the constructor applies the class default for
            // viewedActions; bit 0, for componentData, is never cleared and has no default to
            // apply.
            val localConstructor = constructorRef ?:  FeatureBizCategoriesDataV1::class.java.getDeclaredConstructor(BusinessCategoriesSection::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                componentData ?: throw missingProperty("componentData", "component_data", reader),
                tappedActions,
                viewedActions,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: FeatureBizCategoriesDataV1?) {
        if (value == null) {
            throw
                    NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component_data")
        businessCategoriesSectionAdapter.toJson(writer, value.componentData)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    /**
     * Capacity 48 is the exact length of the built string: 21 prefix characters, 26 for the class
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("FeatureBizCategoriesDataV1").append(')')
    }
}
