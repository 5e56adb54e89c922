/*
 * Reads and writes SearchReviewsResponse as a JSON object holding a reviews list and a total_count
 * integer. fromJson collects both keys in any order and skips unknown keys. It throws when either
 * value is null in the JSON or the key never appears. Because both fields are required, the
 * primary constructor is called directly and no default mask or reflection is involved.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.dalrolio.android.jsonhelpers.JsonAdapterHelpers
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SearchReviewsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchReviewsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reviews", "total_count")

    /**
     * Built from a parameterized List<ReviewPassportV2> type so Moshi hands each element to the
     * ReviewPassportV2 adapter.
     */
    private val listOfReviewPassportV2Adapter: JsonAdapter<List<ReviewPassportV2>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ReviewPassportV2::class.java),
            emptySet(),
            "reviews"
        )

    /**
     * javaPrimitiveType is never null for Int, so the !! cannot throw.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalCount")

    override fun fromJson(reader: JsonReader): SearchReviewsResponse {
        var reviews: List<ReviewPassportV2>? = null
        var totalCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reviews =
                    listOfReviewPassportV2Adapter.fromJson(reader) ?: throw unexpectedNull(
                        "reviews",
                        "reviews",
                        reader
                    )

                // A JSON null for total_count is rejected here rather than being turned into zero.
                1 -> totalCount =
                    intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "totalCount",
                        "total_count",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its slot null, which missingProperty reports with both the Kotlin
        // and the JSON name.
        return SearchReviewsResponse(
            reviews = reviews ?: throw missingProperty("reviews", "reviews", reader),
            totalCount = totalCount ?: throw missingProperty(
                "totalCount",
                "total_count",
                reader
            )
        )
    }

    /**
     * Writes reviews first, then total_count; a null value is rejected because this adapter does
     * not handle null itself.
     */
    override fun toJson(writer: JsonWriter, value: SearchReviewsResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("reviews")
        listOfReviewPassportV2Adapter.toJson(writer, value.reviews)
        writer.name("total_count")
        JsonAdapterHelpers.writeInt(
            value.totalCount,
            intAdapter,
            writer
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchReviewsResponse)"
}
