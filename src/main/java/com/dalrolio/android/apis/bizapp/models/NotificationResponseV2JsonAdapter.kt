/*
 * Converts between JSON objects and NotificationResponseV2, working the same way as the
 * NotificationResponse adapter but with NotificationItemV2 elements. Its one key,
 * notification_items, is required and non-null: an explicit null throws unexpectedNull while
 * reading, and a missing key throws missingProperty after the object is closed.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [NotificationResponseV2].
 */
public class NotificationResponseV2JsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationResponseV2>() {

    private val options: JsonReader.Options = JsonReader.Options.of("notification_items")

    /**
     * Moshi supplies the NotificationItemV2 element adapter, so each element is read and validated
     * by that type's own adapter.
     */
    private val listOfNotificationItemV2Adapter: JsonAdapter<List<NotificationItemV2>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NotificationItemV2::class.java),
        emptySet(), "notificationItems")

    override fun toString(): String {
        return buildString(44) { append("GeneratedJsonAdapter(NotificationResponseV2)") }
    }

    override fun fromJson(reader: JsonReader): NotificationResponseV2 {
        reader.beginObject()

        var notificationItems: List<NotificationItemV2>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->  {
                    reader.skipName()
                    // Extra keys are skipped with their values, so only notification_items affects
                    // the result.
                    reader.skipValue()
                }

                0 ->  {
                    notificationItems = listOfNotificationItemV2Adapter.fromJson(reader)
                    if (notificationItems == null) {
                        throw Util.unexpectedNull("notificationItems",
                                "notification_items", reader)
                    }
                }
            }
        }

        reader.endObject()

        // Construction happens only after endObject, so the whole object has been consumed even
        // when this throws.
        return NotificationResponseV2(notificationItems =
		notificationItems ?: throw Util.missingProperty("notificationItems", "notification_items", reader))
    }

    /**
     * A null value throws instead of being written as null, and an empty list is written as an
     * empty array.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationResponseV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("notification_items")
        listOfNotificationItemV2Adapter.toJson(writer, value_.notificationItems)
        writer.endObject()
    }
}
