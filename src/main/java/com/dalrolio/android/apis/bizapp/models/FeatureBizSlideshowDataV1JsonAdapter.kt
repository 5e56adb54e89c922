/*
 * Maps FeatureBizSlideshowDataV1 to and from JSON through Moshi. Adapters for the card, the
 * animation, the generic paid product content and the action lists are resolved once when this
 * adapter is built. fromJson accepts keys in any order and routes each one to its child adapter by
 * table index. The one required field is checked after the object closes, and toJson writes all
 * five keys in table order.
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
public class FeatureBizSlideshowDataV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<FeatureBizSlideshowDataV1>() {
    /**
     * Positions 0 to 4 must stay aligned with the when branches in fromJson, where index 2 is the
     * generic paid product content key. Unknown keys yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paid_product_card_data",
            "animation_component_data", "generic_paid_product_content_component_data",
            "tapped_actions", "viewed_actions")

    private val paidProductComponentAdapter: JsonAdapter<PaidProductComponent> =
            moshi.adapter(PaidProductComponent::class.java, emptySet(), "paidProductCardData")

    private val nullableAnimationComponentAdapter: JsonAdapter<AnimationComponent?> =
            moshi.adapter(AnimationComponent::class.java, emptySet(), "animationComponentData")

    /**
     * This adapter is typed nullable to match the model field, which defaults to null when its key
     * is absent.
     */
    private val nullableGenericPaidProductContentComponentAdapter:
            JsonAdapter<GenericPaidProductContentComponent?> =
            moshi.adapter(GenericPaidProductContentComponent::class.java, emptySet(),
            "genericPaidProductContentComponentData")

    /**
     * Shared by tapped_actions and viewed_actions, since both are List<GenericAction>.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(), "tappedActions")

    /**
     * Each field lands in a local that starts as null, and repeats overwrite. For example, with
     * two viewed_actions keys the second list wins. The model is constructed only after endObject.
     */
    public override fun fromJson(reader: JsonReader): FeatureBizSlideshowDataV1 {
        var paidProductCardData: PaidProductComponent? = null
        var animationComponentData: AnimationComponent? = null
        var genericPaidProductContentComponentData: GenericPaidProductContentComponent? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // paid_product_card_data must not be JSON null. A null result throws
                    // unexpectedNull, naming the Kotlin property, the JSON key and the reader's
                    // path.
                    paidProductCardData = paidProductComponentAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("paidProductCardData", "paid_product_card_data",
                            reader)
                }
                1 -> animationComponentData = nullableAnimationComponentAdapter.fromJson(reader)
                2 -> genericPaidProductContentComponentData =
                        nullableGenericPaidProductContentComponentAdapter.fromJson(reader)
                3 -> tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                4 -> viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps unknown keys that hold nested
                    // objects or arrays from breaking the walk.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the card key never appeared, the local is still null and missingProperty is thrown.
        // For example, {"tapped_actions": null} fails here, while adding paid_product_card_data
        // builds a model whose tappedActions is null.
        return FeatureBizSlideshowDataV1(
            paidProductCardData = paidProductCardData ?: throw
                    Util.missingProperty("paidProductCardData", "paid_product_card_data",
                    reader),
            animationComponentData = animationComponentData,
            genericPaidProductContentComponentData = genericPaidProductContentComponentData,
            tappedActions = tappedActions, viewedActions = viewedActions
        )
    }

    /**
     * A null model throws instead of being written, and callers wrap the adapter with nullSafe()
     * to allow it. Each name is written in options order, followed by its child adapter's output.
     */
    public override fun toJson(writer: JsonWriter, value_: FeatureBizSlideshowDataV1?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paid_product_card_data")
        paidProductComponentAdapter.toJson(writer, value_.paidProductCardData)
        writer.name("animation_component_data")
        nullableAnimationComponentAdapter.toJson(writer, value_.animationComponentData)
        writer.name("generic_paid_product_content_component_data")
        nullableGenericPaidProductContentComponentAdapter.toJson(writer,
                value_.genericPaidProductContentComponentData)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(FeatureBizSlideshowDataV1)"
}
