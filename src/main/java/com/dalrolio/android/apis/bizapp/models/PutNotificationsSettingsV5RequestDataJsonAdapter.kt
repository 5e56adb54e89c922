/*
 * Reads and writes the V5 notification settings request, whose email and push members are
 * nullable, as a JSON object. Each member is delegated to an adapter fetched once from Moshi.
 * fromJson clears one mask bit per key found, then builds the object directly when both keys were
 * found or through a cached reflective constructor otherwise. toJson emits both keys on every
 * call.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutNotificationsSettingsV5RequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<PutNotificationsSettingsV5RequestData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("email", "push")

    private val nullableEmailNotificationsSettingsRequestV5Adapter: JsonAdapter<EmailNotificationsSettingsRequestV5?> =
        moshi.adapter(
            EmailNotificationsSettingsRequestV5::class.java,
            emptySet(),
            "email"
        )

    private val nullablePushNotificationsSettingsRequestV5Adapter: JsonAdapter<PushNotificationsSettingsRequestV5?> =
        moshi.adapter(
            PushNotificationsSettingsRequestV5::class.java,
            emptySet(),
            "push"
        )

    override fun fromJson(reader: JsonReader): PutNotificationsSettingsV5RequestData {
        var mask0 = -1

        var email: EmailNotificationsSettingsRequestV5? = null
        var push: PushNotificationsSettingsRequestV5? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options come back as -1 and are skipped along with their values; if a
            // key appears twice, the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableEmailNotificationsSettingsRequestV5Adapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    push = nullablePushNotificationsSettingsRequestV5Adapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return if (mask0 == 0xfffffffc.toInt()) {
            PutNotificationsSettingsV5RequestData(email, push)
        } else {
            // The reflective lookup runs only while constructorRef is still null. Two threads
            // racing here each look up an equal constructor, and the volatile field makes the
            // stored one visible to later calls.
            val constructor = this.constructorRef
                ?: PutNotificationsSettingsV5RequestData::class.java.getDeclaredConstructor(
                    EmailNotificationsSettingsRequestV5::class.java,
                    PushNotificationsSettingsRequestV5::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            constructor.newInstance(
                email,
                push,
                mask0,
                null
            )
        }
    }

    /**
     * A null value_ is rejected rather than written as JSON null; wrapping this adapter with
     * nullSafe() handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: PutNotificationsSettingsV5RequestData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableEmailNotificationsSettingsRequestV5Adapter.toJson(writer, value_.email)
        writer.name("push")
        nullablePushNotificationsSettingsRequestV5Adapter.toJson(writer, value_.push)
        writer.endObject()
    }

    /**
     * The capacity 59 is the exact length of the result: 21 characters of prefix, 37 of the class
     * name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("PutNotificationsSettingsV5RequestData")
        append(')')
    }

    @Volatile
    private var constructorRef: Constructor<PutNotificationsSettingsV5RequestData>? = null
}
