/*
 * Reads and writes ReviewsResponseV2 JSON through Moshi, following the same pattern as
 * ReviewsResponseJsonAdapter with an extra filtered_count integer. fromJson collects each known
 * key into a nullable local while scanning the object, then checks that all four were present
 * before building the result; toJson emits the four keys in declaration order. Both int fields
 * share one int adapter, and the list adapter is resolved for List<ReviewPassportV2> at
 * construction.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReviewsResponseV2JsonAdapter(moshi: Moshi) : JsonAdapter<ReviewsResponseV2>() {
  /**
   * Order matters: selectName returns the position in this list, so inserting a key shifts every
   * later index in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "count",
      "filtered_count",
      "not_recommended_count",
      "reviews"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  /**
   * Types.newParameterizedType carries the ReviewPassportV2 element type so Moshi can resolve an
   * adapter for the list items.
   */
  private val listOfReviewPassportV2Adapter: JsonAdapter<List<ReviewPassportV2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReviewPassportV2::class.java), emptySet(), "reviews")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ReviewsResponseV2").append(')') }

  override fun fromJson(reader: JsonReader): ReviewsResponseV2 {
    var count: Int? = null
    var filteredCount: Int? = null
    var notRecommendedCount: Int? = null
    var reviews: List<ReviewPassportV2>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"count":5,"x":1,"reviews":[]} selects 0, then -1 (skipped), then 3;
      // filtered_count and not_recommended_count stay null, so the checks after endObject throw
      // missingProperty.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        1 -> filteredCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filteredCount",
            "filtered_count", reader)
        2 -> notRecommendedCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("notRecommendedCount", "not_recommended_count", reader)
        3 -> reviews = listOfReviewPassportV2Adapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reviews", "reviews", reader)
      }
    }
    reader.endObject()
    val result_count = count ?: throw Util.missingProperty("count", "count", reader)
    val result_filteredCount = filteredCount ?: throw Util.missingProperty("filteredCount",
        "filtered_count", reader)
    val result_notRecommendedCount = notRecommendedCount ?:
        throw Util.missingProperty("notRecommendedCount", "not_recommended_count", reader)
    val result_reviews = reviews ?: throw Util.missingProperty("reviews", "reviews", reader)
    return ReviewsResponseV2(
        count = result_count,
        filteredCount = result_filteredCount,
        notRecommendedCount = result_notRecommendedCount,
        reviews = result_reviews
        )
  }

  override fun toJson(writer: JsonWriter, value: ReviewsResponseV2?) {
    // Only non-null values are accepted; callers holding a nullable value must wrap this adapter
    // with nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("filtered_count")
    intAdapter.toJson(writer, value.filteredCount)
    writer.name("not_recommended_count")
    intAdapter.toJson(writer, value.notRecommendedCount)
    writer.name("reviews")
    listOfReviewPassportV2Adapter.toJson(writer, value.reviews)
    writer.endObject()
  }
}
