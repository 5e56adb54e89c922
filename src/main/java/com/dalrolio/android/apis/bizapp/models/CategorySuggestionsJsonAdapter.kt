/*
 * Reads and writes CategorySuggestions as a JSON object whose only known key is suggestions,
 * handing the array to a list adapter Moshi builds for BusinessCategorySuggestion elements.
 * Unknown keys are skipped. A null or missing suggestions key throws, while an empty array is
 * accepted. With no optional properties, construction needs no mask or reflection.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategorySuggestionsJsonAdapter(moshi: Moshi) : JsonAdapter<CategorySuggestions>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("suggestions")

    /**
     * The parameterized List type lets Moshi pick the element adapter, so each array item decodes
     * as BusinessCategorySuggestion.
     */
    private val listOfBusinessCategorySuggestionAdapter: JsonAdapter<List<BusinessCategorySuggestion>> =
        moshi.adapter<List<BusinessCategorySuggestion>>(
            Types.newParameterizedType(
                List::class.java, BusinessCategorySuggestion::class.java
            ), emptySet(), "suggestions"
        )

    override fun fromJson(jsonReader: JsonReader): CategorySuggestions {
        var suggestions: List<BusinessCategorySuggestion>? = null

        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it must be skipped before
                    // its value.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }

                0 -> {
                    suggestions = listOfBusinessCategorySuggestionAdapter.fromJson(jsonReader)
                        ?: throw Util.unexpectedNull("suggestions", "suggestions", jsonReader)
                }
            }
        }
        jsonReader.endObject()
        return CategorySuggestions(
            suggestions = suggestions ?: throw Util.missingProperty("suggestions", "suggestions", jsonReader),
        )
    }

    override fun toString(): String {
        return buildString(capacity = 41) {
            append("GeneratedJsonAdapter").append('(').append("CategorySuggestions").append(')')
        }
    }

    override fun toJson(jsonWriter: JsonWriter, value: CategorySuggestions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("suggestions")
        listOfBusinessCategorySuggestionAdapter.toJson(jsonWriter, value.suggestions)
        jsonWriter.endObject()
    }
}
