/*
 * Converts between JSON objects and NotificationResponse, whose single property notification_items
 * is a required list of NotificationItem. fromJson skips unknown keys. It rejects an explicit null
 * immediately and an absent key when the object is built. toJson writes the list back under the
 * same name, and element conversion is left to the list adapter obtained from Moshi.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [NotificationResponse].
 */
public class NotificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("notification_items")

    /**
     * The parameterized List type makes Moshi build a list adapter that uses the NotificationItem
     * adapter for each element.
     */
    private val listOfNotificationItemAdapter: JsonAdapter<List<NotificationItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NotificationItem::class.java), emptySet(),
        "notificationItems")

    override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(NotificationResponse)") }
    }

    override fun fromJson(reader: JsonReader): NotificationResponse {
        reader.beginObject()

        var notificationItems: List<NotificationItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->  {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->  {
                    notificationItems = listOfNotificationItemAdapter.fromJson(reader)
                    // An explicit null fails here, while an empty array is accepted and produces
                    // an empty list.
                    if (notificationItems == null) {
                        throw Util.unexpectedNull("notificationItems",
                            "notification_items", reader)
                    }
                }
            }
        }

        reader.endObject()

        // With no optional property, no mask or reflective constructor is needed, and an absent
        // key is the only failure left to check.
        return NotificationResponse(notificationItems = notificationItems ?:
        throw Util.missingProperty("notificationItems", "notification_items", reader))
    }

    override fun toJson(writer: JsonWriter, value_: NotificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("notification_items")
        listOfNotificationItemAdapter.toJson(writer, value_.notificationItems)
        writer.endObject()
    }
}
