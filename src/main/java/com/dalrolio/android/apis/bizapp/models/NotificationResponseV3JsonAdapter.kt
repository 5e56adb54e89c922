/*
 * Converts NotificationResponseV3 to and from a JSON object keyed by notification_items, passing
 * the list itself to a Moshi adapter for List<NotificationItemV3>. fromJson fills one nullable
 * local while scanning names and builds the response only after endObject, while toJson writes the
 * single key back.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
public class NotificationResponseV3JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationResponseV3>() {
  /**
   * selectName returns 0 when a name matches notification_items and -1 for any other name, which
   * are the only two branches handled in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notification_items")

  private val listOfNotificationItemV3Adapter:
      JsonAdapter<List<NotificationItemV3>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      NotificationItemV3::class.java), emptySet(), "notificationItems")

  public override fun toString(): String = "GeneratedJsonAdapter(NotificationResponseV3)"

  public override fun fromJson(reader: JsonReader): NotificationResponseV3 {
    var notificationItems: List<NotificationItemV3>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // notification_items
          notificationItems = listOfNotificationItemV3Adapter.fromJson(reader) ?: throw
              // A JSON null throws at once, so an empty list must arrive as []; a repeated key
              // overwrites the list read earlier.
              Util.unexpectedNull("notificationItems", "notification_items", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the local is still null and missingProperty throws, so {} is
    // rejected.
    return NotificationResponseV3(
        notificationItems = notificationItems ?: throw
            Util.missingProperty("notificationItems", "notification_items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationResponseV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notification_items")
    listOfNotificationItemV3Adapter.toJson(writer, value_.notificationItems)
    writer.endObject()
  }
}
