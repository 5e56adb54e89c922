package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.bw.l
import com.dalrolio.android.bw.o
import com.dalrolio.android.dw.c

/**
 * Same scheme as the first response adapter, plus filtered_count; any missing or null key throws.
 */
class ReviewsResponseV2JsonAdapter(moshi: Moshi) : JsonAdapter<ReviewsResponseV2>() {
  /**
   * Positions here must line up with the when branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "count",
      "filtered_count",
      "not_recommended_count",
      "reviews"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  private val listOfReviewPassportV2Adapter: JsonAdapter<List<ReviewPassportV2>> =
      moshi.adapter(o.e(List::class.java, ReviewPassportV2::class.java), emptySet(), "reviews")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ReviewsResponseV2").append(')') }

  override fun fromJson(reader: JsonReader): ReviewsResponseV2 {
    var count: Int? = null
    var filteredCount: Int? = null
    var notRecommendedCount: Int? = null
    var reviews: List<ReviewPassportV2>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A value of -1 means an unrecognised key, which is skipped together with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> count = intAdapter.fromJson(reader) ?: throw c.m("count", "count", reader)
        // A null filtered_count fails immediately instead of being left unset.
        1 -> filteredCount = intAdapter.fromJson(reader) ?: throw c.m("filteredCount",
            "filtered_count", reader)
        2 -> notRecommendedCount = intAdapter.fromJson(reader) ?:
            throw c.m("notRecommendedCount", "not_recommended_count", reader)
        3 -> reviews = listOfReviewPassportV2Adapter.fromJson(reader) ?:
            throw c.m("reviews", "reviews", reader)
      }
    }
    reader.endObject()
    // Required keys are checked only after endObject, so absence is detected once all keys are
    // seen.
    val result_count = count ?: throw c.g("count", "count", reader)
    val result_filteredCount = filteredCount ?: throw c.g("filteredCount",
        "filtered_count", reader)
    val result_notRecommendedCount = notRecommendedCount ?:
        throw c.g("notRecommendedCount", "not_recommended_count", reader)
    val result_reviews = reviews ?: throw c.g("reviews", "reviews", reader)
    return ReviewsResponseV2(
        count = result_count,
        filteredCount = result_filteredCount,
        notRecommendedCount = result_notRecommendedCount,
        reviews = result_reviews
        )
  }

  /**
   * Writing a null value throws; use a null-safe wrapper to emit JSON null.
   */
  override fun toJson(writer: l, value: ReviewsResponseV2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.j("count")
    intAdapter.toJson(writer, value.count)
    writer.j("filtered_count")
    intAdapter.toJson(writer, value.filteredCount)
    writer.j("not_recommended_count")
    intAdapter.toJson(writer, value.notRecommendedCount)
    writer.j("reviews")
    listOfReviewPassportV2Adapter.toJson(writer, value.reviews)
    writer.h()
  }
}
