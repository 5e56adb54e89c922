/*
 * Converts FeatureAddOnItemDataV1 to and from a JSON object, holding one Moshi sub-adapter per
 * field type, each built once in the constructor. fromJson collects values into locals and records
 * in a bit mask whether the one defaulted parameter, is_checkbox_checked, was read. If it was
 * read, the object is built with a direct constructor call. If it was absent, the object is built
 * through a reflectively found constructor that applies the Kotlin default, and that constructor
 * is cached in constructorRef after the first lookup. toJson passes all six properties to the
 * writer in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FeatureAddOnItemDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<FeatureAddOnItemDataV1>() {

    /**
     * The positions here drive the when branches in fromJson. Index 5, is_checkbox_checked, is
     * also the bit cleared in mask0, so the list, the branches and the mask constant must stay in
     * step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "generic_property_path",
        "header",
        "item_details",
        "product",
        "show_details",
        "is_checkbox_checked"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "genericPropertyPath")

    private val genericTipDataV4Adapter: JsonAdapter<GenericTipDataV4> = moshi.adapter(GenericTipDataV4::class.java, emptySet(), "header")

    private val genericVerticalContainerDataV2Adapter: JsonAdapter<GenericVerticalContainerDataV2> = moshi.adapter(GenericVerticalContainerDataV2::class.java, emptySet(), "itemDetails")

    private val productV2Adapter: JsonAdapter<ProductV2> = moshi.adapter(ProductV2::class.java, emptySet(), "product")

    /**
     * The primitive Boolean type serves the required showDetails, whose null is rejected by the
     * explicit check in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showDetails")

    /**
     * The boxed javaObjectType is requested so the adapter can yield null, matching the nullable
     * isCheckboxChecked property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCheckboxChecked")

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<FeatureAddOnItemDataV1>? = null

    override fun fromJson(reader: JsonReader): FeatureAddOnItemDataV1 {
        var genericPropertyPath: String? = null
        var header: GenericTipDataV4? = null
        var itemDetails: GenericVerticalContainerDataV2? = null
        var product: ProductV2? = null
        var showDetails: Boolean? = null
        var isCheckboxChecked: Boolean? = null
        // Each bit of mask0 stands for one constructor parameter, and a set bit tells the defaults
        // constructor to use that parameter's default. Starting at -1 means every bit is set, and
        // only bit 5 is ever cleared.
        var mask0 = -1

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    genericPropertyPath = stringAdapter.fromJson(reader)
                    if (genericPropertyPath == null) {
                        throw Util.unexpectedNull("genericPropertyPath", "generic_property_path", reader)
                    }
                }
                1 -> {
                    header = genericTipDataV4Adapter.fromJson(reader)
                    if (header == null) {
                        throw Util.unexpectedNull("header", "header", reader)
                    }
                }
                2 -> {
                    itemDetails = genericVerticalContainerDataV2Adapter.fromJson(reader)
                    if (itemDetails == null) {
                        throw Util.unexpectedNull("itemDetails", "item_details", reader)
                    }
                }
                3 -> {
                    product = productV2Adapter.fromJson(reader)
                    if (product == null) {
                        throw Util.unexpectedNull("product", "product", reader)
                    }
                }
                4 -> {
                    showDetails = booleanAdapter.fromJson(reader)
                    if (showDetails == null) {
                        throw Util.unexpectedNull("showDetails", "show_details", reader)
                    }
                }
                5 -> {
                    // Note: This has no `null` check, as `nullableBooleanAdapter` returns a nullable type.
                    isCheckboxChecked = nullableBooleanAdapter.fromJson(reader)
                    // 0xffffffdf is -1 with bit 5 (value 32) cleared. Clearing it marks the value
                    // as supplied even when the JSON held null, so the default is not applied.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: JSON without is_checkbox_checked leaves mask0 at -1, so the else branch runs
        // and the constructor's set bit 5 selects the default null. With the key present, mask0
        // equals 0xffffffdf and the direct call is made.
        return if (mask0 == 0xffffffdf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FeatureAddOnItemDataV1(
                genericPropertyPath = genericPropertyPath ?: throw Util.missingProperty("genericPropertyPath", "generic_property_path", reader),
                header = header ?: throw Util.missingProperty("header", "header", reader),
                itemDetails = itemDetails ?: throw Util.missingProperty("itemDetails", "item_details", reader),
                product = product ?: throw Util.missingProperty("product", "product", reader),
                showDetails = showDetails ?: throw Util.missingProperty("showDetails", "show_details", reader),
                isCheckboxChecked = isCheckboxChecked
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                ?: FeatureAddOnItemDataV1::class.java.getDeclaredConstructor(
                    kotlin.String::class.java, GenericTipDataV4::class.java, GenericVerticalContainerDataV2::class.java, ProductV2::class.java, kotlin.Boolean::class.javaPrimitiveType, kotlin.Boolean::class.javaObjectType, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments follow the looked-up signature: the six properties, then the int mask,
            // then null for the marker parameter. Required values still pass through
            // missingProperty, so an absent required key fails the same way in both branches.
            localConstructor.newInstance(
                genericPropertyPath ?: throw Util.missingProperty("genericPropertyPath", "generic_property_path", reader),
                header ?: throw Util.missingProperty("header", "header", reader),
                itemDetails ?: throw Util.missingProperty("itemDetails", "item_details", reader),
                product ?: throw Util.missingProperty("product", "product", reader),
                showDetails ?: throw Util.missingProperty("showDetails", "show_details", reader),
                isCheckboxChecked,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeatureAddOnItemDataV1?) {
        // Writing a null value is rejected. Callers that need null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("generic_property_path")
        stringAdapter.toJson(writer, value.genericPropertyPath)

        writer.name("header")
        genericTipDataV4Adapter.toJson(writer, value.header)

        writer.name("item_details")
        genericVerticalContainerDataV2Adapter.toJson(writer, value.itemDetails)

        writer.name("product")
        productV2Adapter.toJson(writer, value.product)

        writer.name("show_details")
        booleanAdapter.toJson(writer, value.showDetails)

        writer.name("is_checkbox_checked")
        // A null isCheckboxChecked reaches the writer as a JSON null, and whether the key then
        // appears in the output depends on the writer's null-serialization setting.
        nullableBooleanAdapter.toJson(writer, value.isCheckboxChecked)

        writer.endObject()
    }

    /**
     * 44 is the exact length of the result: 21 characters for the prefix, 22 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 44) {
        append("GeneratedJsonAdapter(").append("FeatureAddOnItemDataV1").append(')')
    }
}
