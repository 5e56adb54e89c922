package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k
import com.squareup.moshi.n
import com.dalrolio.android.bw.l
import com.dalrolio.android.bw.o
import com.dalrolio.android.dw.c

/**
 * [k] for [NotificationResponseV2].
 */
public class NotificationResponseV2JsonAdapter(moshi: n) :
    k<NotificationResponseV2>() {

    private val options: JsonReader.b = JsonReader.b.a("notification_items")

    /**
     * Non-null list, with each element read by the NotificationItemV2 adapter.
     */
    private val listOfNotificationItemV2Adapter: k<List<NotificationItemV2>> =
            moshi.c(o.e(List::class.java, NotificationItemV2::class.java),
        emptySet(), "notificationItems")

    override fun toString(): String {
        return buildString(44) { append("GeneratedJsonAdapter(NotificationResponseV2)") }
    }

    /**
     * No optional fields here, so no mask or reflective constructor is needed.
     */
    override fun a(reader: JsonReader): NotificationResponseV2 {
        reader.c()

        var notificationItems: List<NotificationItemV2>? = null

        while (reader.hasNext()) {
            when (reader.o(options)) {
                -1 ->  {
                    reader.r()
                    reader.S()
                }

                0 ->  {
                    notificationItems = listOfNotificationItemV2Adapter.a(reader)
                    // Rejects an explicit JSON null. An empty array gives an empty list.
                    if (notificationItems == null) {
                        throw c.m("notificationItems",
                                "notification_items", reader)
                    }
                }
            }
        }

        reader.g()

        // Reached with a null value only when "notification_items" was missing, and then it
        // throws.
        return NotificationResponseV2(notificationItems =
		notificationItems ?: throw c.g("notificationItems", "notification_items", reader))
    }

    override fun e(writer: l, value_: NotificationResponseV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.j("notification_items")
        listOfNotificationItemV2Adapter.e(writer, value_.notificationItems)
        writer.h()
    }
}
