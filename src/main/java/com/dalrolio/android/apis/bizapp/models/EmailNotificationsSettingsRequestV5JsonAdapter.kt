/*
 * Serializes EmailNotificationsSettingsRequestV5 as a one-key JSON object,
 * notify_on_message_the_business, through a nullable Boolean adapter from the given Moshi.
 * fromJson notes in a mask whether the key was seen and builds the object directly if it was. If
 * the key was absent, it uses a reflective default-argument constructor, cached in constructorRef
 * after the first use.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [EmailNotificationsSettingsRequestV5]
 */
public class EmailNotificationsSettingsRequestV5JsonAdapter(
        moshi: Moshi
) : JsonAdapter<EmailNotificationsSettingsRequestV5>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notify_on_message_the_business")

    /**
     * Resolving the boxed Boolean type means an explicit JSON null reads as null rather than
     * raising an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "notifyOnMessageTheBusiness")

    @Volatile
    private var constructorRef: Constructor<EmailNotificationsSettingsRequestV5>? = null

    override fun toString(): String {
        return buildString(57) {
            append("GeneratedJsonAdapter(").append("EmailNotificationsSettingsRequestV5").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): EmailNotificationsSettingsRequestV5 {
        reader.beginObject()
        var notifyOnMessageTheBusiness: Boolean? = null
        // Bit 0 is cleared when the key appears, even with a null value; it stays set only when
        // the key is absent.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notifyOnMessageTheBusiness = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    // An unmatched name stays unread after selectName, so it and its value must
                    // both be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"notify_on_message_the_business":false} gives -1 and 0xFFFFFFFE, so the direct
        // constructor runs; an empty object keeps -1 and goes reflective.
        return if (mask == 0xFFFFFFFE.toInt()) {
            EmailNotificationsSettingsRequestV5(
                    notifyOnMessageTheBusiness = notifyOnMessageTheBusiness
            )
        } else {
            // The default-argument constructor takes the Boolean, the int mask and a marker passed
            // as null.
            val localConstructor: Constructor<EmailNotificationsSettingsRequestV5> =
                    this.constructorRef ?:
            EmailNotificationsSettingsRequestV5::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(notifyOnMessageTheBusiness, mask, null)
        }
    }

    /**
     * The field is always named on output; a null value may be omitted unless the writer
     * serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: EmailNotificationsSettingsRequestV5?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notify_on_message_the_business")
        nullableBooleanAdapter.toJson(writer, value_.notifyOnMessageTheBusiness)
        writer.endObject()
    }
}
