package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter as k
import com.squareup.moshi.Moshi as n
import com.squareup.moshi.JsonWriter as l
import com.squareup.moshi.Types as o
import com.squareup.moshi.internal.Util as c

/**
 * [k] for [NotificationResponse].
 */
public class NotificationResponseJsonAdapter(moshi: n) :
    k<NotificationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("notification_items")

    /**
     * Non-null list type, with elements read by the NotificationItem adapter.
     */
    private val listOfNotificationItemAdapter: k<List<NotificationItem>> =
            moshi.adapter(o.newParameterizedType(List::class.java, NotificationItem::class.java), emptySet(),
        "notificationItems")

    override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(NotificationResponse)") }
    }

    /**
     * There are no optional fields, so the primary constructor is always used and no mask is kept.
     */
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
                    // Rejects an explicit JSON null for the list. An empty array is accepted.
                    if (notificationItems == null) {
                        throw c.unexpectedNull("notificationItems",
                            "notification_items", reader)
                    }
                }
            }
        }

        reader.endObject()

        // Covers the case where the key never appeared at all.
        return NotificationResponse(notificationItems = notificationItems ?:
        throw c.missingProperty("notificationItems", "notification_items", reader))
    }

    override fun toJson(writer: l, value_: NotificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("notification_items")
        listOfNotificationItemAdapter.toJson(writer, value_.notificationItems)
        writer.endObject()
    }
}
