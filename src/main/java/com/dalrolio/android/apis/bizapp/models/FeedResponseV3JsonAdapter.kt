/*
 * Moshi adapter for FeedResponseV3, keyed by the same four JSON names as the other feed adapters.
 * Reading scans keys in any order, skips unknown ones and rejects JSON null for the three required
 * values. The mask0 bitmask then picks between the direct constructor and a reflectively cached
 * defaults constructor. Writing always emits the four keys in one fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FeedResponseV3JsonAdapter(moshi: Moshi) : JsonAdapter<FeedResponseV3>() {
  /**
   * Sized to the 36 characters of "GeneratedJsonAdapter(FeedResponseV3)".
   */
  override fun toString(): String {
    return buildString(36) {
      append("GeneratedJsonAdapter(")
      append("FeedResponseV3")
      append(')')
    }
  }

  /**
   * Lookup table for selectName, which matches names without allocating a string for each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "can_have_more_events",
      "feed_items",
      "oldest_timestamp",
      "notification_text")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "canHaveMoreEvents")

  private val listOfFeedItemV3Adapter: JsonAdapter<List<FeedItemV3>> =
      moshi.adapter<List<FeedItemV3>>(Types.newParameterizedType(List::class.java,
      FeedItemV3::class.java), emptySet(), "feedItems")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "oldestTimestamp")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "notificationText")

  /**
   * Volatile, so a reference stored by one thread is visible to reads on other threads.
   */
  @Volatile
  private var constructorRef: Constructor<FeedResponseV3>? = null

  /**
   * Nulls are rejected rather than written; wrap the adapter with nullSafe() to allow them.
   */
  override fun toJson(writer: JsonWriter, value_: FeedResponseV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("can_have_more_events")
    booleanAdapter.toJson(writer, value_.canHaveMoreEvents)
    writer.name("feed_items")
    listOfFeedItemV3Adapter.toJson(writer, value_.feedItems)
    writer.name("oldest_timestamp")
    intAdapter.toJson(writer, value_.oldestTimestamp)
    writer.name("notification_text")
    nullableStringAdapter.toJson(writer, value_.notificationText)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FeedResponseV3 {
    var canHaveMoreEvents: Boolean? = null
    var feedItems: List<FeedItemV3>? = null
    var oldestTimestamp: Int? = null
    var notificationText: String? = null
    // All bits start set; reading notification_text clears bit 3 to show the caller supplied it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          canHaveMoreEvents = booleanAdapter.fromJson(
              reader) ?: throw Util.unexpectedNull(
              "canHaveMoreEvents", "can_have_more_events", reader)
        }
        1 -> {
          feedItems = listOfFeedItemV3Adapter.fromJson(
              reader) ?: throw Util.unexpectedNull("feedItems", "feed_items",
              reader)
        }
        2 -> {
          oldestTimestamp = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("oldestTimestamp", "oldest_timestamp",
              reader)
        }
        3 -> {
          // notificationText may legitimately be null here because its adapter is nullable.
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
    // When notification_text was present, mask0 is 0xfffffff7 and the ordinary constructor gets
    // all four values.
    if (mask0 == 0xfffffff7.toInt()) {
      return FeedResponseV3(
          canHaveMoreEvents = canHaveMoreEvents ?: throw
          Util.missingProperty("canHaveMoreEvents", "can_have_more_events",
          reader),
          feedItems = feedItems ?: throw Util.missingProperty("feedItems",
          "feed_items", reader),
          oldestTimestamp = oldestTimestamp ?: throw Util.missingProperty("oldestTimestamp", "oldest_timestamp", reader),
          notificationText = notificationText
      )
    } else {
      // The constructor lookup is typed by the primitive boolean and int, List, String, the int
      // mask and the default-constructor marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FeedResponseV3> = this.constructorRef ?:
          FeedResponseV3::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // mask0 goes in as the bitmask; with bit 3 set, notificationText falls back to null.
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
