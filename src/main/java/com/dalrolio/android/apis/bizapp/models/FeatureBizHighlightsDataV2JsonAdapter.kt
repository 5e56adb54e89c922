/*
 * Reads and writes FeatureBizHighlightsDataV2 as a JSON object using Moshi. Adapters for each
 * property type are resolved once from the Moshi instance. fromJson walks the keys, fills local
 * variables and records in mask which of the two defaulted action lists were present. Required
 * properties are checked after the object closes. The model is then built either directly or
 * through a cached reflective call to its default-argument constructor. toJson emits the four keys
 * in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeatureBizHighlightsDataV2JsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureBizHighlightsDataV2>() {

    /**
     * The key order fixes indexes 0 to 3 in fromJson; reordering it without changing the when
     * branches would route values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("component_data", "paid_product_card_data",
            "tapped_actions", "viewed_actions")

    private val businessHighlightsComponentAdapter: JsonAdapter<BusinessHighlightsComponent> =
            moshi.adapter(BusinessHighlightsComponent::class.java, emptySet(), "componentData")

    /**
     * This adapter handles the V2 card type; the third argument names the property in Moshi error
     * messages.
     */
    private val paidProductComponentV2Adapter: JsonAdapter<PaidProductComponentV2> =
            moshi.adapter(PaidProductComponentV2::class.java, emptySet(), "paidProductCardData")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "tappedActions")

    /**
     * Filled on the first parse that lacks an action list and reused afterwards; volatile so that
     * other threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureBizHighlightsDataV2>? = null

    override fun fromJson(reader: JsonReader): FeatureBizHighlightsDataV2 {
        var componentData: BusinessHighlightsComponent? = null
        var paidProductCard: PaidProductComponentV2? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // -1 sets all 32 bits. Only bits 2 and 3, for the third and fourth constructor parameters,
        // are ever cleared.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that branch discards the key
            // and its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null component_data throws unexpectedNull immediately, with the JSON path in
                // the message.
                0 -> componentData = businessHighlightsComponentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("componentData", "component_data", reader)
                1 -> paidProductCard = paidProductComponentV2Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paidProductCardData", "paid_product_card_data",
                                reader)
                2 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // 0xFFFFFFFB is -1 with bit 2 cleared, which marks tappedActions as supplied.
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // Likewise, 0xFFFFFFF7 clears bit 3 to mark viewedActions as supplied.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xFFFFFFF3, so a payload carrying both action keys skips
        // reflection entirely.
        if (mask == 0xFFFFFFF3.toInt()) {
            val componentData_ = componentData ?: throw Util.missingProperty("componentData", "component_data",
                    reader)
            val paidProductCard_ = paidProductCard ?: throw Util.missingProperty("paidProductCardData",
                    "paid_product_card_data", reader)
            return FeatureBizHighlightsDataV2(
                    componentData = componentData_,
                    paidProductCardData = paidProductCard_,
                    tappedActions = tappedActions,
                    viewedActions = viewedActions)
        } else {
            val localConstructor: Constructor<FeatureBizHighlightsDataV2> =
                    this.constructorRef ?: FeatureBizHighlightsDataV2::class.java.getDeclaredConstructor(
                            BusinessHighlightsComponent::class.java,
                            PaidProductComponentV2::class.java,
                            List::class.java,
                            List::class.java,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The required checks repeat in both branches, so a missing component_data or
            // paid_product_card_data throws missingProperty whichever lists were present.
            val componentData_ = componentData ?: throw Util.missingProperty("componentData", "component_data",
                    reader)
            val paidProductCard_ = paidProductCard ?: throw Util.missingProperty("paidProductCardData",
                    "paid_product_card_data", reader)
            // Example: with only viewed_actions present, mask is 0xFFFFFFF7. Bit 2 stays set, so
            // tappedActions receives its default of null.
            return localConstructor.newInstance(componentData_, paidProductCard_, tappedActions,
                    viewedActions, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FeatureBizHighlightsDataV2?) {
        if (value == null) {
            // The adapter requires a non-null model; nullSafe() wraps it for nullable use.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("component_data")
        businessHighlightsComponentAdapter.toJson(writer, value.componentData)

        writer.name("paid_product_card_data")
        paidProductComponentV2Adapter.toJson(writer, value.paidProductCardData)

        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)

        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    /**
     * 48 equals the length of the fixed output string.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("FeatureBizHighlightsDataV2").append(')')
    }
}
