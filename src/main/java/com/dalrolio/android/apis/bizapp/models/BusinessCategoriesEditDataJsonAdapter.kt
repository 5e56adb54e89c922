/*
 * Converts BusinessCategoriesEditData to and from JSON with two required keys, categories and
 * has_non_virtual_service_offerings. Reading stores each recognized value in a nullable local and
 * skips unknown keys. The object is built only after the closing brace, once both locals are set.
 * Writing emits both keys in that order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BusinessCategoriesEditDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<BusinessCategoriesEditData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categories",
            "has_non_virtual_service_offerings")

    private val listOfBusinessCategoryAdapter:
            JsonAdapter<List<BusinessCategory>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BusinessCategory::class.java), emptySet(), "categories")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasNonVirtualServiceOfferings")

    public override fun fromJson(reader: JsonReader): BusinessCategoriesEditData {
        var categories: List<BusinessCategory>? = null
        // Kept nullable so that an absent key can be told apart from a false value.
        var hasNonVirtualServiceOfferings: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categories = listOfBusinessCategoryAdapter.fromJson(reader) ?:
                        throw unexpectedNull("categories", "categories", reader)
                // A JSON null for the flag throws here rather than being read as false.
                1 -> hasNonVirtualServiceOfferings = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("hasNonVirtualServiceOfferings",
                        "has_non_virtual_service_offerings", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"categories": []} on its own gets through the loop but fails here, because the
        // flag local is still null.
        return BusinessCategoriesEditData(
                categories = categories ?: throw missingProperty("categories", "categories",
                        reader),
                hasNonVirtualServiceOfferings = hasNonVirtualServiceOfferings ?:
                        throw missingProperty("hasNonVirtualServiceOfferings",
                        "has_non_virtual_service_offerings", reader)
        )
    }

    /**
     * Null input throws NullPointerException; the flag is written as a JSON boolean right after
     * categories.
     */
    public override fun toJson(writer: JsonWriter, value_: BusinessCategoriesEditData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("categories")
        listOfBusinessCategoryAdapter.toJson(writer, value_.categories)
        writer.name("has_non_virtual_service_offerings")
        booleanAdapter.toJson(writer, value_.hasNonVirtualServiceOfferings)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("BusinessCategoriesEditData").append(')')
        }
    }
}
