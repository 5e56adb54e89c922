/*
 * Converts between JSON objects and FeatureBizClosureDataV1 through Moshi. fromJson dispatches
 * each known key to a child adapter and tracks the two optional lists in a bit mask. After closing
 * the object, it builds the instance either directly or through a cached defaults constructor that
 * sets absent lists to null. toJson writes the same three keys back in fixed order.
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

public class FeatureBizClosureDataV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<FeatureBizClosureDataV1>() {
    /**
     * Position in this list is the index returned by selectName: 0, 1 and 2 for the three keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("component_data", "tapped_actions", "viewed_actions")

    private val businessClosureSectionAdapter: JsonAdapter<BusinessClosureSection> =
            moshi.adapter(BusinessClosureSection::class.java, emptySet(), "componentData")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
                    "tappedActions")

    /**
     * Holds the defaults constructor once found, so later calls skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureBizClosureDataV1>? = null

    public override fun fromJson(reader: JsonReader): FeatureBizClosureDataV1 {
        var componentData: BusinessClosureSection? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // Bit 1 is cleared for tapped_actions and bit 2 for viewed_actions; all other bits stay
        // set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for component_data fails here; a missing key fails later through
                // missingProperty.
                0 -> componentData = businessClosureSectionAdapter.fromJson(reader)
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
                    // Unknown keys and their values, nested or not, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any optional field left unread goes through the defaults constructor
        return if (mask0 == 0xfffffff9.toInt()) {
            // Taken only when mask0 equals 0xfffffff9, meaning both list keys appeared, so no
            // default is needed.
            FeatureBizClosureDataV1(
                    componentData = componentData ?: throw
                            missingProperty("componentData", "component_data", reader),
                    tappedActions = tappedActions,
                    viewedActions = viewedActions
            )
        } else {
            // Example: an object holding only component_data leaves mask0 at -1, so bits 1 and 2
            // tell the defaults constructor to set both lists to null.
            val localConstructor = constructorRef ?:  FeatureBizClosureDataV1::class.java.getDeclaredConstructor(BusinessClosureSection::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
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

    /**
     * Keys are written in this fixed order; a null list may be left out of the output if the
     * writer does not serialize nulls.
     */
    public override fun toJson(writer: JsonWriter, value: FeatureBizClosureDataV1?) {
        if (value == null) {
            throw
                    NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component_data")
        businessClosureSectionAdapter.toJson(writer, value.componentData)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    /**
     * 45 is the exact length: 21 prefix characters, 23 for the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("FeatureBizClosureDataV1").append(')')
    }
}
