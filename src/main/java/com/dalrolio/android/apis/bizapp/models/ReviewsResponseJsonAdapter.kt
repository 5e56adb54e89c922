/*
 * Converts ReviewsResponse to and from JSON objects with Moshi. fromJson reads keys in any order
 * into nullable locals, then requires each of the three fields once the object closes; toJson
 * writes them back in a fixed order. The int and list adapters are looked up once from the Moshi
 * instance in the constructor and reused for every call.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReviewsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewsResponse>() {
  /**
   * Key indexes here match the when branches in fromJson: 0 is count, 1 is not_recommended_count,
   * 2 is reviews.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "not_recommended_count", "reviews")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  private val listOfReviewPassportAdapter: JsonAdapter<List<ReviewPassport>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReviewPassport::class.java), emptySet(), "reviews")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ReviewsResponse").append(')') }

  override fun fromJson(reader: JsonReader): ReviewsResponse {
    var count: Int? = null
    var notRecommendedCount: Int? = null
    var reviews: List<ReviewPassport>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped along with their values, so extra fields do not
      // break parsing; a repeated known key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        1 -> notRecommendedCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("notRecommendedCount", "not_recommended_count", reader)
        2 -> reviews = listOfReviewPassportAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reviews", "reviews", reader)
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and fails here with missingProperty, unlike
    // an explicit JSON null, which already failed inside the loop with unexpectedNull.
    val result_count = count ?: throw Util.missingProperty("count", "count", reader)
    val result_notRecommendedCount = notRecommendedCount ?:
        throw Util.missingProperty("notRecommendedCount", "not_recommended_count", reader)
    val result_reviews = reviews ?: throw Util.missingProperty("reviews", "reviews", reader)
    return ReviewsResponse(
        count = result_count,
        notRecommendedCount = result_notRecommendedCount,
        reviews = result_reviews
        )
  }

  override fun toJson(writer: JsonWriter, value: ReviewsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("not_recommended_count")
    intAdapter.toJson(writer, value.notRecommendedCount)
    writer.name("reviews")
    listOfReviewPassportAdapter.toJson(writer, value.reviews)
    writer.endObject()
  }
}
