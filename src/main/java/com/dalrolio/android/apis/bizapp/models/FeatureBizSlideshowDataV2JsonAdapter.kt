/*
 * Converts between FeatureBizSlideshowDataV2 and a JSON object with five snake_case keys, passing
 * each value to a child adapter taken from the Moshi instance. fromJson reads keys in any order
 * and records in a bitmask which optional keys appeared. If all four did, it calls the primary
 * constructor; otherwise a reflectively found defaults constructor, cached in a field, fills in
 * the absent ones. toJson writes the properties back under the same names in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeatureBizSlideshowDataV2JsonAdapter(moshi: Moshi) : JsonAdapter<FeatureBizSlideshowDataV2>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must follow this order. Names not in the list give -1 and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paid_product_card_data", "animation_component_data", "generic_paid_product_content_component_data", "tapped_actions", "viewed_actions")

    /**
     * The last argument is the property name used in error messages. This value is required, so
     * fromJson rejects a JSON null for it.
     */
    private val paidProductComponentV2Adapter: JsonAdapter<PaidProductComponentV2> = moshi.adapter(PaidProductComponentV2::class.java, emptySet(), "paidProductCardData")

    private val nullableAnimationComponentAdapter: JsonAdapter<AnimationComponent?> = moshi.adapter(AnimationComponent::class.java, emptySet(), "animationComponentData")

    private val nullableGenericPaidProductContentComponentAdapter: JsonAdapter<GenericPaidProductContentComponent?> = moshi.adapter(GenericPaidProductContentComponent::class.java, emptySet(), "genericPaidProductContentComponentData")

    /**
     * Shared by tapped_actions and viewed_actions, which have the same type.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "tappedActions")

    /**
     * Filled on the first parse that lacks an optional key. Concurrent first calls may each look
     * the constructor up, which only repeats the work, since each stores an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureBizSlideshowDataV2>? = null

    override fun fromJson(reader: JsonReader): FeatureBizSlideshowDataV2 {
        reader.beginObject()
        var paidProductCardData: PaidProductComponentV2? = null
        var animationComponentData: AnimationComponent? = null
        var genericPaidProductContentComponentData: GenericPaidProductContentComponent? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // A set bit in mask0 marks an optional parameter left at its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paidProductCardData = paidProductComponentV2Adapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paidProductCardData", "paid_product_card_data", reader)
                }
                1 -> {
                    animationComponentData = nullableAnimationComponentAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so an explicit null reaches the
                    // constructor instead of being replaced by the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    genericPaidProductContentComponentData = nullableGenericPaidProductContentComponentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is -1 with bits 1 to 4 cleared, meaning every optional key was present. Bit 0
        // matches the required first parameter and is never cleared. Example: with only
        // tapped_actions absent, bits 1, 2 and 4 are cleared, leaving 0xffffffe9 with bit 3 still
        // set, so the else branch runs.
        return if (mask0 == 0xffffffe1.toInt()) {
            if (paidProductCardData != null) {
                FeatureBizSlideshowDataV2(paidProductCardData, animationComponentData, genericPaidProductContentComponentData, tappedActions, viewedActions)
            } else {
                throw Util.missingProperty("paidProductCardData", "paid_product_card_data", reader)
            }
        } else {
            // Defaults for the missing parameters are filled in by the synthetic constructor
            val localConstructor: Constructor<FeatureBizSlideshowDataV2> = this.constructorRef
                    ?: FeatureBizSlideshowDataV2::class.java.getDeclaredConstructor(PaidProductComponentV2::class.java, AnimationComponent::class.java, GenericPaidProductContentComponent::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            if (paidProductCardData == null) {
                throw Util.missingProperty("paidProductCardData", "paid_product_card_data", reader)
            }
            // mask0 tells this constructor which parameters get their defaults. The marker only
            // sets its signature apart and is passed as null.
            localConstructor.newInstance(paidProductCardData, animationComponentData, genericPaidProductContentComponentData, tappedActions, viewedActions, mask0, /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeatureBizSlideshowDataV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null optional property keeps its key in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("paid_product_card_data")
        paidProductComponentV2Adapter.toJson(writer, value_.paidProductCardData)
        writer.name("animation_component_data")
        nullableAnimationComponentAdapter.toJson(writer, value_.animationComponentData)
        writer.name("generic_paid_product_content_component_data")
        nullableGenericPaidProductContentComponentAdapter.toJson(writer, value_.genericPaidProductContentComponentData)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(47).append("GeneratedJsonAdapter(").append("FeatureBizSlideshowDataV2").append(')').toString()
}
