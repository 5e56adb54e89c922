package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k
import com.squareup.moshi.n
import com.dalrolio.android.bw.l
import com.dalrolio.android.bw.o
import com.dalrolio.android.dw.c

/**
 * [k] for [NotificationResponse].
 */
public class NotificationResponseJsonAdapter(moshi: n) :
    k<NotificationResponse>() {

    private val options: JsonReader.b = JsonReader.b.a("notification_items")

    /**
     * Non-null list type, with elements read by the NotificationItem adapter.
     */
    private val listOfNotificationItemAdapter: k<List<NotificationItem>> =
            moshi.c(o.e(List::class.java, NotificationItem::class.java), emptySet(),
        "notificationItems")

    override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(NotificationResponse)") }
    }

    /**
     * There are no optional fields, so the primary constructor is always used and no mask is kept.
     */
    override fun a(reader: JsonReader): NotificationResponse {
        reader.c()

        var notificationItems: List<NotificationItem>? = null

        while (reader.hasNext()) {
            when (reader.o(options)) {
                -1 ->  {
                    reader.r()
                    reader.S()
                }

                0 ->  {
                    notificationItems = listOfNotificationItemAdapter.a(reader)
                    // Rejects an explicit JSON null for the list. An empty array is accepted.
                    if (notificationItems == null) {
                        throw c.m("notificationItems",
                            "notification_items", reader)
                    }
                }
            }
        }

        reader.g()

        // Covers the case where the key never appeared at all.
        return NotificationResponse(notificationItems = notificationItems ?:
        throw c.g("notificationItems", "notification_items", reader))
    }

    override fun e(writer: l, value_: NotificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.j("notification_items")
        listOfNotificationItemAdapter.e(writer, value_.notificationItems)
        writer.h()
    }
}
