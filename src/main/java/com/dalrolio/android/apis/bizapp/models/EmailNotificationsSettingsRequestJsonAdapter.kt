/*
 * Maps EmailNotificationsSettingsRequest to and from a JSON object holding only
 * notify_on_message_the_business, read through a nullable Boolean adapter from the given Moshi.
 * Because the only field has a default, fromJson uses a one-bit mask to choose between the direct
 * constructor and a cached reflective default-argument constructor. toJson writes the field every
 * time.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [EmailNotificationsSettingsRequest]
 */
public class EmailNotificationsSettingsRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EmailNotificationsSettingsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notify_on_message_the_business")

    /**
     * The boxed Boolean type lets an explicit JSON null come through as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "notifyOnMessageTheBusiness")

    @Volatile
    private var constructorRef: Constructor<EmailNotificationsSettingsRequest>? = null

    override fun toString(): String {
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("EmailNotificationsSettingsRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): EmailNotificationsSettingsRequest {
        reader.beginObject()
        var notifyOnMessageTheBusiness: Boolean? = null
        // Bit 0 is cleared when the key is read, including an explicit null, so only an absent key
        // keeps the default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notifyOnMessageTheBusiness = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    // selectName does not consume unknown names, so both the name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves the mask at -1, not 0xFFFFFFFE, so the reflective constructor applies
        // the null default; any value for the key takes the direct path.
        return if (mask == 0xFFFFFFFE.toInt()) {
            EmailNotificationsSettingsRequest(
                    notifyOnMessageTheBusiness = notifyOnMessageTheBusiness
            )
        } else {
            // Looked up once with Boolean, int mask and marker parameter types, then kept in
            // constructorRef for later calls.
            val localConstructor: Constructor<EmailNotificationsSettingsRequest> =
                    this.constructorRef ?:
            EmailNotificationsSettingsRequest::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(notifyOnMessageTheBusiness, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EmailNotificationsSettingsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notify_on_message_the_business")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnMessageTheBusiness)
        writer.endObject()
    }
}
