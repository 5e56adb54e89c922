/*
 * Reads and writes EmailNotificationsSetting as a JSON object with is_enabled and reason keys,
 * using a boolean adapter and a nullable string adapter from the supplied Moshi. fromJson fills
 * locals and records in a mask whether reason appeared. It then picks the direct constructor when
 * reason appeared, or a cached reflective default-argument constructor when it did not.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [EmailNotificationsSetting]
 */
public class EmailNotificationsSettingJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EmailNotificationsSetting>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_enabled", "reason")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isEnabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reason")

    @Volatile
    private var constructorRef: Constructor<EmailNotificationsSetting>? = null

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("EmailNotificationsSetting").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): EmailNotificationsSetting {
        reader.beginObject()
        var isEnabled: Boolean? = null
        var reason: String? = null
        // Bit 1 is cleared when reason is read; a set bit tells the default-argument constructor
        // to use reason's default of null.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isEnabled = booleanAdapter.fromJson(reader)
                    // is_enabled has no default, so an explicit null fails here, while an absent
                    // key is reported only when the object is built.
                    if (isEnabled == null) {
                        throw Util.unexpectedNull("isEnabled", "is_enabled", reader)
                    }
                }
                1 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"is_enabled":true,"reason":"x"} gives -1 and 0xFFFFFFFD, so the primary
        // constructor runs; {"is_enabled":true} leaves -1, so the reflective path supplies reason
        // as null.
        return if (mask == 0xFFFFFFFD.toInt()) {
            EmailNotificationsSetting(
                    isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "is_enabled", reader),
                    reason = reason
            )
        } else {
            // The parameter types must match the default-argument constructor: boolean, String,
            // the int mask, then the marker, which is passed as null below.
            val localConstructor: Constructor<EmailNotificationsSetting> =
                    this.constructorRef ?:
            EmailNotificationsSetting::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A missing is_enabled throws only after the whole object has been consumed.
            localConstructor.newInstance(
                    isEnabled ?: throw Util.missingProperty("isEnabled", "is_enabled", reader),
                    reason,
                    mask,
                    null
            )
        }
    }

    /**
     * Both keys are written in a fixed order; a null reason may be dropped unless the writer
     * serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: EmailNotificationsSetting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }
}
