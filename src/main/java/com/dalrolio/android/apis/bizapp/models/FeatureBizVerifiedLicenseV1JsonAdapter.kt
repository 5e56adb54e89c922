/*
 * Converts FeatureBizVerifiedLicenseV1 values to and from JSON. Two nested objects are required,
 * and two action lists are optional. fromJson passes each nested value to an adapter obtained from
 * Moshi, and it records in a bitmask which optional lists appeared. If both lists appeared, it
 * calls the primary constructor. Otherwise it calls the cached synthetic defaults constructor,
 * which fills in defaults for the missing lists. toJson writes all four keys, and it uses one list
 * adapter for both tapped_actions and viewed_actions.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [FeatureBizVerifiedLicenseV1].
 */
class FeatureBizVerifiedLicenseV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeatureBizVerifiedLicenseV1>() {
    /**
     * Looked up by reflection the first time a list key is missing, then reused. The volatile
     * field makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureBizVerifiedLicenseV1>? = null

    /**
     * The indices from selectName follow this list order, so the branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("component_data",
            "paid_product_card_data", "tapped_actions", "viewed_actions")

    private val genericPaidProductContentComponentAdapter: JsonAdapter<GenericPaidProductContentComponent>
            = moshi.adapter(GenericPaidProductContentComponent::class.java, emptySet(),
            "componentData")

    private val paidProductComponentAdapter: JsonAdapter<PaidProductComponent> =
            moshi.adapter(PaidProductComponent::class.java, emptySet(), "paidProductCardData")

    /**
     * Shared by tapped_actions and viewed_actions, because both have the same List<GenericAction>
     * type. The label names only the first.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
            "tappedActions")

    /**
     * 21 characters of prefix, 27 for the class name and 1 for the closing parenthesis give the
     * capacity of 49.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("FeatureBizVerifiedLicenseV1").append(')')
    }

    override fun fromJson(reader: JsonReader): FeatureBizVerifiedLicenseV1 {
        var componentData: GenericPaidProductContentComponent? = null
        var paidProductCardData: PaidProductComponent? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // A cleared bit marks an optional property that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either nested object fails at once. A repeated key simply
                // overwrites the earlier value.
                0 -> componentData = genericPaidProductContentComponentAdapter.fromJson(reader) ?:
                        throw unexpectedNull("componentData", "component_data", reader)
                1 -> paidProductCardData = paidProductComponentAdapter.fromJson(reader) ?:
                        throw unexpectedNull("paidProductCardData", "paid_product_card_data", reader)
                2 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // Clears bit 2, value 4, because tappedActions is the constructor parameter at
                    // position 2. An explicit null still counts as present.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    // Clears bit 3, value 8, for viewedActions at position 3.
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared. Example: if only viewed_actions appeared,
        // the mask stays 0xfffffff7, and the defaults path fills tappedActions.
        if (mask == 0xfffffff3.toInt()) {
            // All optional properties were present, so the primary constructor is enough.
            return FeatureBizVerifiedLicenseV1(
                componentData = componentData ?: throw missingProperty("componentData",
                        "component_data", reader),
                paidProductCardData = paidProductCardData ?: throw missingProperty("paidProductCardData",
                        "paid_product_card_data", reader),
                tappedActions = tappedActions,
                viewedActions = viewedActions
            )
        } else {
            // Absent optional properties take their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<FeatureBizVerifiedLicenseV1> = this.constructorRef
                    ?: FeatureBizVerifiedLicenseV1::class.java.getDeclaredConstructor(
                    GenericPaidProductContentComponent::class.java, PaidProductComponent::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Missing required objects are still reported on this path before the constructor
            // runs. The mask selects the defaults, and null fills the marker argument.
            return localConstructor.newInstance(
                componentData ?: throw missingProperty("componentData", "component_data", reader),
                paidProductCardData ?: throw missingProperty("paidProductCardData",
                        "paid_product_card_data", reader),
                tappedActions,
                viewedActions,
                mask,
                null
            )
        }
    }

    /**
     * A null value must be handled by a nullSafe() wrapper. Null lists are handed to the list
     * adapter, and the writer's null setting decides whether their keys appear.
     */
    override fun toJson(writer: JsonWriter, value_: FeatureBizVerifiedLicenseV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component_data")
        genericPaidProductContentComponentAdapter.toJson(writer, value_.componentData)
        writer.name("paid_product_card_data")
        paidProductComponentAdapter.toJson(writer, value_.paidProductCardData)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }
}
