/*
 * Reads and writes FeedResponseV2 as a JSON object, using Moshi adapters for the boolean, the
 * FeedItemV2 list, the int and the nullable string. fromJson fills nullable locals while scanning
 * keys and tracks in mask0 whether notification_text was present. Afterwards it calls the data
 * class constructor directly, or goes through a cached reflective constructor so Kotlin applies
 * the null default for notificationText.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FeedResponseV2JsonAdapter(moshi: Moshi) : JsonAdapter<FeedResponseV2>() {
  /**
   * 36 equals the length of "GeneratedJsonAdapter(FeedResponseV2)": 21 + 14 + 1.
   */
  override fun toString(): String {
    return buildString(36) {
      append("GeneratedJsonAdapter(")
      append("FeedResponseV2")
      append(')')
    }
  }

  /**
   * Positions 0 to 3 are the branch values used by the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "can_have_more_events",
      "feed_items",
      "oldest_timestamp",
      "notification_text")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "canHaveMoreEvents")

  private val listOfFeedItemV2Adapter: JsonAdapter<List<FeedItemV2>> =
      moshi.adapter<List<FeedItemV2>>(Types.newParameterizedType(List::class.java,
      FeedItemV2::class.java), emptySet(), "feedItems")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "oldestTimestamp")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "notificationText")

  /**
   * Cached after the first reflective lookup so later reads skip getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<FeedResponseV2>? = null

  /**
   * Keys are always written in the same order as the options list, whatever order they were read
   * in.
   */
  override fun toJson(writer: JsonWriter, value_: FeedResponseV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("can_have_more_events")
    booleanAdapter.toJson(writer, value_.canHaveMoreEvents)
    writer.name("feed_items")
    listOfFeedItemV2Adapter.toJson(writer, value_.feedItems)
    writer.name("oldest_timestamp")
    intAdapter.toJson(writer, value_.oldestTimestamp)
    writer.name("notification_text")
    nullableStringAdapter.toJson(writer, value_.notificationText)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FeedResponseV2 {
    var canHaveMoreEvents: Boolean? = null
    var feedItems: List<FeedItemV2>? = null
    var oldestTimestamp: Int? = null
    var notificationText: String? = null
    // Only bit 3 is ever cleared, so mask0 ends as either -1 or 0xfffffff7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws unexpectedNull here, naming both the property and the JSON key.
          canHaveMoreEvents = booleanAdapter.fromJson(
              reader) ?: throw Util.unexpectedNull(
              "canHaveMoreEvents", "can_have_more_events", reader)
        }
        1 -> {
          feedItems = listOfFeedItemV2Adapter.fromJson(
              reader) ?: throw Util.unexpectedNull("feedItems", "feed_items",
              reader)
        }
        2 -> {
          oldestTimestamp = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("oldestTimestamp", "oldest_timestamp",
              reader)
        }
        3 -> {
          notificationText = nullableStringAdapter.fromJson(reader)
          // Clear bit 3: notificationText was supplied, so its default is not used.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its whole value, including nested objects or arrays, are consumed so the
          // loop stays aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"can_have_more_events":true,"feed_items":[],"oldest_timestamp":5} leaves mask0 at
    // -1, so this test fails and the reflective branch runs.
    if (mask0 == 0xfffffff7.toInt()) {
      return FeedResponseV2(
          canHaveMoreEvents = canHaveMoreEvents ?: throw
          Util.missingProperty("canHaveMoreEvents", "can_have_more_events",
          reader),
          feedItems = feedItems ?: throw Util.missingProperty("feedItems",
          "feed_items", reader),
          oldestTimestamp = oldestTimestamp ?: throw Util.missingProperty("oldestTimestamp", "oldest_timestamp", reader),
          notificationText = notificationText
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FeedResponseV2> = this.constructorRef ?:
          FeedResponseV2::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // A required key missing from the input throws missingProperty before the call; otherwise
      // bit 3 makes notificationText take its declared default of null.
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
