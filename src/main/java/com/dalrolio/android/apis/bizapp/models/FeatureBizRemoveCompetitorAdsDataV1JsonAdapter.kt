/*
 * Converts FeatureBizRemoveCompetitorAdsDataV1 to and from JSON with Moshi. Child adapters for
 * each field type are fetched once from the given Moshi instance. fromJson matches each key
 * against a fixed name table and passes the value to the matching child adapter, while toJson
 * writes the same five keys in the same order. Only paid_product_card_data is required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "REDUNDANT_PROJECTION", "SimpleRedundantLet"
)
public class FeatureBizRemoveCompetitorAdsDataV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<FeatureBizRemoveCompetitorAdsDataV1>() {
    /**
     * selectName returns a key's position in this table, or -1 for any other key, and the when
     * branches in fromJson switch on those positions. Reordering or inserting a name here means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paid_product_card_data",
            "animation_component_data", "info_component_data", "tapped_actions", "viewed_actions")

    private val paidProductComponentAdapter: JsonAdapter<PaidProductComponent> =
            moshi.adapter(PaidProductComponent::class.java, emptySet(), "paidProductCardData")

    private val nullableAnimationComponentAdapter: JsonAdapter<AnimationComponent?> =
            moshi.adapter(AnimationComponent::class.java, emptySet(), "animationComponentData")

    private val nullableInfoComponentAdapter: JsonAdapter<InfoComponent?> =
            moshi.adapter(InfoComponent::class.java, emptySet(), "infoComponentData")

    /**
     * One adapter serves both tapped_actions and viewed_actions because both hold
     * List<GenericAction>.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(), "tappedActions")

    /**
     * Each field goes into a local that starts as null, and the model is built only after
     * endObject. If a key repeats, the later value overwrites the earlier one.
     */
    public override fun fromJson(reader: JsonReader): FeatureBizRemoveCompetitorAdsDataV1 {
        var paidProductCardData: PaidProductComponent? = null
        var animationComponentData: AnimationComponent? = null
        var infoComponentData: InfoComponent? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the card fails here with unexpectedNull, while an
                    // absent key is caught only after the loop.
                    paidProductCardData = paidProductComponentAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("paidProductCardData", "paid_product_card_data",
                            reader)
                }
                1 -> animationComponentData = nullableAnimationComponentAdapter.fromJson(reader)
                2 -> infoComponentData = nullableInfoComponentAdapter.fromJson(reader)
                3 -> tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                4 -> viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the whole value, nested objects included, leaves the reader at the
                    // next key, so extra keys in the input do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"viewed_actions": []} leaves paidProductCardData null, so missingProperty
        // is thrown. An object holding only paid_product_card_data yields a model whose other four
        // fields are null.
        return FeatureBizRemoveCompetitorAdsDataV1(
            paidProductCardData = paidProductCardData ?: throw
                    Util.missingProperty("paidProductCardData", "paid_product_card_data",
                    reader),
            animationComponentData = animationComponentData, infoComponentData = infoComponentData,
            tappedActions = tappedActions, viewedActions = viewedActions
        )
    }

    /**
     * A null model throws rather than being written as JSON null, and callers wrap the adapter
     * with nullSafe() for that. Every name is written in table order, followed by its child
     * adapter's output.
     */
    public override fun toJson(writer: JsonWriter, value_: FeatureBizRemoveCompetitorAdsDataV1?):
            Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paid_product_card_data")
        paidProductComponentAdapter.toJson(writer, value_.paidProductCardData)
        writer.name("animation_component_data")
        nullableAnimationComponentAdapter.toJson(writer, value_.animationComponentData)
        writer.name("info_component_data")
        nullableInfoComponentAdapter.toJson(writer, value_.infoComponentData)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(FeatureBizRemoveCompetitorAdsDataV1)"
}
