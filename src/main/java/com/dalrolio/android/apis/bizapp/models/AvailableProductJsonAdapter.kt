/*
 * Reads and writes AvailableProduct as a JSON object with seven snake_case keys. fromJson stores
 * each value in a nullable local, and for the two optional search-result keys it also clears a bit
 * in mask0. After the object closes, the mask picks how to build the result. If both optional keys
 * were seen, it calls the normal constructor. Otherwise it looks up a defaults-aware constructor
 * by reflection, caches it in constructorRef and passes it the mask. toJson writes the seven names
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

/**
 * ADAPTER CODE GENERATED. DO NOT MODIFY.
 */
internal class AvailableProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailableProduct>() {
    /**
     * Positions 0 to 6 in this list are the numbers the when in fromJson matches on, so reordering
     * the list without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("descriptions", "preview_asset", "prices", "product_name",
            "product_type", "search_result_asset", "search_result_string")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "descriptions")

    /**
     * One String adapter serves preview_asset, product_name and product_type because they share a
     * type.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "previewAsset")

    private val listOfPriceAdapter: JsonAdapter<List<Price>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Price::class.java),
            emptySet(), "prices")

    /**
     * The optional search-result keys use this adapter, so a JSON null is stored as null instead
     * of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "searchResultAsset")

    @Volatile
    private var constructorRef: Constructor<AvailableProduct>? = null

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun fromJson(reader: JsonReader): AvailableProduct {
        // Starts with every bit set (-1). To the defaults constructor, a set bit means "use the
        // declared default" for that parameter, so bits are cleared only for optional keys that
        // were actually read.
        var mask0 = -1
        var descriptions: List<String>? = null
        var previewAsset: String? = null
        var prices: List<Price>? = null
        var productName: String? = null
        var productType: String? = null
        var searchResultAsset: String? = null
        var searchResultString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required fields reject a JSON null immediately, and a repeated key simply
                // overwrites the earlier value.
                0 -> descriptions = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("descriptions", "descriptions", reader)
                1 -> previewAsset = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("previewAsset", "preview_asset", reader)
                2 -> prices = listOfPriceAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("prices", "prices", reader)
                3 -> productName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productName", "product_name", reader)
                4 -> productType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productType", "product_type", reader)
                // The bit is cleared even when the value read is JSON null, so an explicit null is
                // passed as given rather than replaced by the default.
                5 -> {
                    searchResultAsset = nullableStringAdapter.fromJson(reader)
                    // $mask bits 5 (0x20) are set to 0x0
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    searchResultString = nullableStringAdapter.fromJson(reader)
                    // $mask bits 6 (0x40) are set to 0x0
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff9f is -1 with bits 5 and 6 (0x60) cleared, which means both optional keys were
        // present. Example: JSON without search_result_string leaves bit 6 set, so mask0 is
        // 0xffffffdf and the reflective branch runs.
        if (mask0 == 0xffffff9f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AvailableProduct(
                    descriptions = descriptions ?: throw Util.missingProperty("descriptions",
                            "descriptions", reader),
                    previewAsset = previewAsset ?: throw Util.missingProperty("previewAsset",
                            "preview_asset", reader),
                    prices = prices ?: throw Util.missingProperty("prices", "prices", reader),
                    productName = productName ?: throw Util.missingProperty("productName",
                            "product_name", reader),
                    productType = productType ?: throw Util.missingProperty("productType",
                            "product_type", reader),
                    searchResultAsset = searchResultAsset,
                    searchResultString = searchResultString
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (marked by DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AvailableProduct> =
                    this.constructorRef ?: AvailableProduct::class.java.getDeclaredConstructor(
                List::class.java, String::class.java, List::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The lookup's parameter list is the seven properties, then the int mask, then the
                // marker type; it must match AvailableProduct's constructor, or
                // getDeclaredConstructor throws NoSuchMethodException.
                this.constructorRef = it
            }
            // Required values are checked here too, so a missing required key fails the same way
            // on both paths; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                descriptions ?: throw Util.missingProperty("descriptions", "descriptions", reader),
                previewAsset ?: throw Util.missingProperty("previewAsset", "preview_asset", reader),
                prices ?: throw Util.missingProperty("prices", "prices", reader),
                productName ?: throw Util.missingProperty("productName", "product_name", reader),
                productType ?: throw Util.missingProperty("productType", "product_type", reader),
                searchResultAsset,
                searchResultString,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AvailableProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("descriptions")
        listOfStringAdapter.toJson(writer, value.descriptions)
        writer.name("preview_asset")
        stringAdapter.toJson(writer, value.previewAsset)
        writer.name("prices")
        listOfPriceAdapter.toJson(writer, value.prices)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("product_type")
        stringAdapter.toJson(writer, value.productType)
        // When the value is null, Moshi writes JSON null only if the writer serializes nulls;
        // otherwise the pending name is dropped together with the value.
        writer.name("search_result_asset")
        nullableStringAdapter.toJson(writer, value.searchResultAsset)
        writer.name("search_result_string")
        nullableStringAdapter.toJson(writer, value.searchResultString)
        writer.endObject()
    }

    /**
     * 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for "AvailableProduct" and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AvailableProduct").append(')')
    }
}
