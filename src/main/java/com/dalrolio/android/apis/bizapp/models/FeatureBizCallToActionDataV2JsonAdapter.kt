/*
 * Reads and writes FeatureBizCallToActionDataV2 JSON through Moshi, following the same flow as the
 * V1 adapter but decoding the paid product card with a PaidProductComponentV2 adapter. fromJson
 * walks the object once, storing each known key's value in a local and clearing a mask bit for
 * each optional list it sees. The mask decides whether the primary constructor or the cached
 * reflective default-arguments constructor builds the result. toJson writes the four keys in a
 * fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeatureBizCallToActionDataV2JsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureBizCallToActionDataV2>() {
    /**
     * The position of each name must match the case numbers in fromJson's when, since selectName
     * returns that index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("component_data", "paid_product_card_data", "tapped_actions",
                "viewed_actions")

    private val callToActionComponentAdapter: JsonAdapter<CallToActionComponent> =
            moshi.adapter(CallToActionComponent::class.java, emptySet(), "componentData")

    private val paidProductComponentV2Adapter: JsonAdapter<PaidProductComponentV2> =
            moshi.adapter(PaidProductComponentV2::class.java, emptySet(), "paidProductCardData")

    /**
     * Shared by both action-list keys; the list type is built at runtime because generic types are
     * erased.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(), "tappedActions")

    /**
     * Lazily filled cache of the default-arguments constructor, so reflection runs only until a
     * lookup has been stored.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureBizCallToActionDataV2>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("FeatureBizCallToActionDataV2").append(')')
    }

    override fun fromJson(reader: JsonReader): FeatureBizCallToActionDataV2 {
        var componentData: CallToActionComponent? = null
        var paidProductCardData: PaidProductComponentV2? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null

        // All bits start set; bit 2 (0x4) tracks tappedActions and bit 3 (0x8) viewedActions, and
        // each bit still set means use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present-but-null required value throws unexpectedNull right away; if the
                    // key never appears, missingProperty is thrown when the object is built.
                    componentData = callToActionComponentAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("componentData", "component_data", reader)
                }
                1 -> {
                    paidProductCardData = paidProductComponentV2Adapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paidProductCardData", "paid_product_card_data",
                                reader)
                }
                2 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // Clearing bit 3 marks viewed_actions as supplied, so even a null value
                    // overrides the default.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF3 is reached only when both list keys were read; for example, seeing only
        // viewed_actions leaves 0xFFFFFFF7, which sends construction to the reflective path.
        return if (mask == 0xFFFFFFF3.toInt()) {
            FeatureBizCallToActionDataV2(
                componentData = componentData ?: throw Util.missingProperty("componentData",
                        "component_data", reader),
                paidProductCardData = paidProductCardData ?: throw Util.missingProperty(
                        "paidProductCardData", "paid_product_card_data", reader),
                tappedActions = tappedActions,
                viewedActions = viewedActions
            )
        } else {
            // The lookup names the four property types plus the Int mask and the
            // DefaultConstructorMarker that Kotlin adds to constructors with default arguments.
            val localConstructor = this.constructorRef ?:
                    FeatureBizCallToActionDataV2::class.java.getDeclaredConstructor(
                    CallToActionComponent::class.java, PaidProductComponentV2::class.java, List::class.java,
                    List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(componentData ?: throw Util.missingProperty("componentData",
                    "component_data", reader), paidProductCardData ?: throw
                    Util.missingProperty("paidProductCardData", "paid_product_card_data",
                            reader), tappedActions,
                    viewedActions,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FeatureBizCallToActionDataV2?) {
        // A null value is rejected instead of written; wrapping the adapter with nullSafe handles
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component_data")
        callToActionComponentAdapter.toJson(writer, value.componentData)
        writer.name("paid_product_card_data")
        paidProductComponentV2Adapter.toJson(writer, value.paidProductCardData)
        // Null action lists are passed on as-is; the writer's serializeNulls setting decides
        // whether such keys are emitted.
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }
}
