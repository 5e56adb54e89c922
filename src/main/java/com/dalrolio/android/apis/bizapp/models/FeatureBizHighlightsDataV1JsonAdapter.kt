/*
 * Converts FeatureBizHighlightsDataV1 to and from JSON objects with Moshi, mapping snake_case keys
 * to the model's properties. fromJson reads keys in any order through a fixed options table and
 * hands each value to a child adapter that is resolved once in the constructor. While reading, a
 * bit mask records which of the two optional action lists appeared. If both appeared, fromJson
 * calls the constructor directly. Otherwise it calls the model's default-argument constructor by
 * reflection and caches it in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeatureBizHighlightsDataV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureBizHighlightsDataV1>() {

    /**
     * selectName returns the position of the key in this list, so the when branches 0 to 3 in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("component_data", "paid_product_card_data",
            "tapped_actions", "viewed_actions")

    private val businessHighlightsComponentAdapter: JsonAdapter<BusinessHighlightsComponent> =
            moshi.adapter(BusinessHighlightsComponent::class.java, emptySet(), "componentData")

    private val paidProductComponentAdapter: JsonAdapter<PaidProductComponent> =
            moshi.adapter(PaidProductComponent::class.java, emptySet(), "paidProductCardData")

    /**
     * One adapter serves both tapped_actions and viewed_actions; Moshi uses the name passed here
     * in its error messages.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "tappedActions")

    @Volatile
    private var constructorRef: Constructor<FeatureBizHighlightsDataV1>? = null

    override fun fromJson(reader: JsonReader): FeatureBizHighlightsDataV1 {
        var componentData: BusinessHighlightsComponent? = null
        var paidProductCard: PaidProductComponent? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // The mask starts with all bits set. Bit 2 (value 4) is cleared when tapped_actions is
        // read and bit 3 (value 8) when viewed_actions is read, matching the positions of the two
        // defaulted parameters.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for this required object fails at once; an absent key is
                // caught only after the loop.
                0 -> componentData = businessHighlightsComponentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("componentData", "component_data", reader)
                1 -> {
                    paidProductCard = paidProductComponentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paidProductCardData", "paid_product_card_data",
                                    reader)
                }
                2 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through as given rather than replaced by the default.
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with both list keys present, -1 & ~4 & ~8 = 0xFFFFFFF3, so the plain
        // constructor is used. With only tapped_actions present, mask stays 0xFFFFFFFB and control
        // falls to the reflective path.
        if (mask == 0xFFFFFFF3.toInt()) {
            val componentData_ = componentData ?: throw Util.missingProperty("componentData", "component_data",
                    reader)
            val paidProductCard_ = paidProductCard ?: throw Util.missingProperty("paidProductCardData",
                    "paid_product_card_data", reader)
            return FeatureBizHighlightsDataV1(
                    componentData = componentData_,
                    paidProductCardData = paidProductCard_,
                    tappedActions = tappedActions,
                    viewedActions = viewedActions)
        } else {
            // The signature is the four properties plus an Int mask and Moshi's marker type,
            // matching the synthetic constructor Kotlin generates for parameters with defaults.
            val localConstructor: Constructor<FeatureBizHighlightsDataV1> =
                    this.constructorRef ?: FeatureBizHighlightsDataV1::class.java.getDeclaredConstructor(
                            BusinessHighlightsComponent::class.java,
                            PaidProductComponent::class.java,
                            List::class.java,
                            List::class.java,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val componentData_ = componentData ?: throw Util.missingProperty("componentData", "component_data",
                    reader)
            val paidProductCard_ = paidProductCard ?: throw Util.missingProperty("paidProductCardData",
                    "paid_product_card_data", reader)
            // Bits still set in mask make the matching list take its declared default; the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(componentData_, paidProductCard_, tappedActions,
                    viewedActions, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FeatureBizHighlightsDataV1?) {
        // A null model is rejected; callers that need null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("component_data")
        businessHighlightsComponentAdapter.toJson(writer, value.componentData)

        writer.name("paid_product_card_data")
        paidProductComponentAdapter.toJson(writer, value.paidProductCardData)

        writer.name("tapped_actions")
        // Null lists are still passed to the list adapter; whether a null is emitted depends on
        // that adapter and the writer's settings.
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)

        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    /**
     * The capacity of 48 fits the fixed text exactly: 21 characters for the prefix, 26 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("FeatureBizHighlightsDataV1").append(')')
    }
}
