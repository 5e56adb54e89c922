/*
 * Converts FeedResponse to and from a JSON object with four snake_case keys, handing each value to
 * an adapter taken from the Moshi instance at construction. fromJson collects values into nullable
 * locals and records in a bitmask whether notification_text appeared. It then builds the object
 * with the plain constructor, or with a defaults constructor found by reflection and cached in a
 * volatile field. toJson writes all four keys in a fixed order.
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
 * Implements a Moshi adapter for [FeedResponse].
 */
internal class FeedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeedResponse>() {
  /**
   * Capacity 34 is the exact result length: 21 for the prefix, 12 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String {
    return buildString(34) {
      append("GeneratedJsonAdapter(")
      append("FeedResponse")
      append(')')
    }
  }

  /**
   * selectName returns the index of the matched name in this list, so the order here must match
   * branches 0 to 3 in fromJson; any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "can_have_more_events",
      "feed_items",
      "oldest_timestamp",
      "notification_text")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "canHaveMoreEvents")

  private val listOfFeedItemAdapter: JsonAdapter<List<FeedItem>> =
      moshi.adapter<List<FeedItem>>(Types.newParameterizedType(List::class.java,
      FeedItem::class.java), emptySet(), "feedItems")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "oldestTimestamp")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "notificationText")

  /**
   * Set by the first read that lacks notification_text and reused by later reads.
   */
  @Volatile
  private var constructorRef: Constructor<FeedResponse>? = null

  /**
   * A null value throws because nullable values must go through nullSafe(). A null
   * notificationText is passed on, and the writer's serializeNulls setting decides whether it is
   * written.
   */
  override fun toJson(writer: JsonWriter, value_: FeedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("can_have_more_events")
    booleanAdapter.toJson(writer, value_.canHaveMoreEvents)
    writer.name("feed_items")
    listOfFeedItemAdapter.toJson(writer, value_.feedItems)
    writer.name("oldest_timestamp")
    intAdapter.toJson(writer, value_.oldestTimestamp)
    writer.name("notification_text")
    nullableStringAdapter.toJson(writer, value_.notificationText)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FeedResponse {
    var canHaveMoreEvents: Boolean? = null
    var feedItems: List<FeedItem>? = null
    var oldestTimestamp: Int? = null
    var notificationText: String? = null
    // -1 sets all 32 bits; bit 3 still set at the end means notificationText takes its constructor
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required key throws unexpectedNull, while an absent key is only
          // detected after the loop; a repeated key overwrites the earlier value.
          canHaveMoreEvents = booleanAdapter.fromJson(
              reader) ?: throw Util.unexpectedNull(
              "canHaveMoreEvents", "can_have_more_events", reader)
        }
        1 -> {
          feedItems = listOfFeedItemAdapter.fromJson(
              reader) ?: throw Util.unexpectedNull("feedItems", "feed_items",
              reader)
        }
        2 -> {
          oldestTimestamp = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("oldestTimestamp", "oldest_timestamp",
              reader)
        }
        3 -> {
          // An explicit JSON null also lands here, so notificationText becomes null and the
          // default is not used.
          notificationText = nullableStringAdapter.fromJson(reader)
          // Clear bit 3: notificationText was supplied, so its default is not used.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffff7 only when notification_text was read, so every argument is known;
    // otherwise mask0 is still -1.
    if (mask0 == 0xfffffff7.toInt()) {
      return FeedResponse(
          canHaveMoreEvents = canHaveMoreEvents ?: throw
          Util.missingProperty("canHaveMoreEvents", "can_have_more_events",
          reader),
          feedItems = feedItems ?: throw Util.missingProperty("feedItems",
          "feed_items", reader),
          oldestTimestamp = oldestTimestamp ?: throw Util.missingProperty("oldestTimestamp", "oldest_timestamp", reader),
          notificationText = notificationText
      )
    } else {
      // The signature is the four property types plus an int mask and the marker class, which is
      // the form Kotlin generates for default arguments.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FeedResponse> = this.constructorRef ?:
          FeedResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // With mask0 at -1, bit 3 tells this constructor to ignore the null passed for
      // notificationText and use its default; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          canHaveMoreEvents ?: throw Util.missingProperty("canHaveMoreEvents", "can_have_more_events", reader),
          feedItems ?: throw Util.missingProperty("feedItems", "feed_items", reader),
          oldestTimestamp ?: throw Util.missingProperty("oldestTimestamp", "oldest_timestamp", reader),
          notificationText,
          mask0,
          null)
    }
  }
}
