/*
 * Converts ReviewCardsV1 to and from a JSON object with one required "cards" array, handing each
 * element to the ReviewCard adapter that Moshi supplies. Reading skips unknown names and builds
 * the model only after the object closes, so a missing or null "cards" fails the whole read.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * This class was auto-generated.
 */
public class ReviewCardsV1JsonAdapter(moshi: Moshi) : JsonAdapter<ReviewCardsV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cards")

  private val listOfReviewCardAdapter: JsonAdapter<List<ReviewCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReviewCard::class.java), emptySet(), "cards")

  public override fun fromJson(reader: JsonReader): ReviewCardsV1 {
    var result: ReviewCardsV1? = null
    var cards: List<ReviewCard>? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate "cards" key overwrites the earlier one, and an explicit null throws
        // instead of being kept.
        0 -> cards = listOfReviewCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards", "cards",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    result = ReviewCardsV1(
        cards = cards ?: throw Util.missingProperty("cards", "cards", reader)
        )
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: ReviewCardsV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cards")
    listOfReviewCardAdapter.toJson(writer, value_.cards)
    writer.endObject()
  }

  /**
   * Capacity 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the
   * closing bracket.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ReviewCardsV1").append(')') }
}
