/*
 * Converts the two-field notification settings request to and from a JSON object keyed email and
 * push. Each value goes to a nested adapter that Moshi supplies when this adapter is built.
 * fromJson tracks which keys it met in a bit mask. It then either calls the plain constructor or
 * uses a reflective constructor, cached in constructorRef, that lets the class fill in defaults
 * for unseen keys. toJson writes both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutNotificationsSettingsV4RequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<PutNotificationsSettingsV4RequestData>() {

    /**
     * selectName returns the position of the matched key in this list, so email must stay at 0 and
     * push at 1 to match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "push")

    private val nullableEmailNotificationsSettingsRequestAdapter: JsonAdapter<EmailNotificationsSettingsRequest?> =
        moshi.adapter(
            EmailNotificationsSettingsRequest::class.java,
            emptySet(),
            "email"
        )

    private val nullablePushNotificationsSettingsRequestAdapter: JsonAdapter<PushNotificationsSettingsRequest?> =
        moshi.adapter(
            PushNotificationsSettingsRequest::class.java,
            emptySet(),
            "push"
        )

    override fun fromJson(reader: JsonReader): PutNotificationsSettingsV4RequestData {
        // Starts with all bits set; reading email clears bit 0 and reading push clears bit 1, even
        // when the value read is JSON null.
        var mask0 = -1

        var email: EmailNotificationsSettingsRequest? = null
        var push: PushNotificationsSettingsRequest? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableEmailNotificationsSettingsRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    push = nullablePushNotificationsSettingsRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only when both keys were seen are exactly bits 0 and 1 cleared, giving 0xfffffffc; with
        // email alone the mask is 0xfffffffe and the reflective path runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            PutNotificationsSettingsV4RequestData(email, push)
        } else {
            val constructor = this.constructorRef
                ?: PutNotificationsSettingsV4RequestData::class.java.getDeclaredConstructor(
                    EmailNotificationsSettingsRequest::class.java,
                    PushNotificationsSettingsRequest::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // For this constructor Kotlin uses the declared default, here null, for each parameter
            // whose bit is still set, and the final null fills the marker parameter.
            constructor.newInstance(
                email,
                push,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PutNotificationsSettingsV4RequestData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableEmailNotificationsSettingsRequestAdapter.toJson(writer, value_.email)
        writer.name("push")
        nullablePushNotificationsSettingsRequestAdapter.toJson(writer, value_.push)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("PutNotificationsSettingsV4RequestData")
        append(')')
    }

    @Volatile
    private var constructorRef: Constructor<PutNotificationsSettingsV4RequestData>? = null
}
