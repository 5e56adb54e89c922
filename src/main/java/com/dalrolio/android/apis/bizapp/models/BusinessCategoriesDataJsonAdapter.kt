/*
 * Converts BusinessCategoriesData to and from a JSON object with one required key, categories. The
 * array itself is handled by a List<BusinessCategory> adapter from the Moshi instance. Unknown
 * keys are skipped when reading, and writing always emits the single key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BusinessCategoriesDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<BusinessCategoriesData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categories")

    /**
     * Built from a parameterized type so that Moshi resolves an adapter for the BusinessCategory
     * elements, not just for a raw List.
     */
    private val listOfBusinessCategoryAdapter:
            JsonAdapter<List<BusinessCategory>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BusinessCategory::class.java), emptySet(), "categories")

    public override fun fromJson(reader: JsonReader): BusinessCategoriesData {
        var categories: List<BusinessCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for categories fails here with unexpectedNull, while an empty array
                // is accepted as an empty list.
                0 -> categories = listOfBusinessCategoryAdapter.fromJson(reader) ?:
                        throw unexpectedNull("categories", "categories", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without the categories key reaches this point with a null local and fails with
        // missingProperty.
        return BusinessCategoriesData(
                categories = categories ?: throw missingProperty("categories", "categories",
                        reader)
        )
    }

    /**
     * Null input throws; wrap this adapter with nullSafe to allow null.
     */
    public override fun toJson(writer: JsonWriter, value_: BusinessCategoriesData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("categories")
        listOfBusinessCategoryAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("BusinessCategoriesData").append(')')
        }
    }
}
