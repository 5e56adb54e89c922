/*
 * Converts SettingsResponseV5 to and from a JSON object with two nested objects, delegating each
 * to the Moshi adapter for its V5 settings type. fromJson reads email and push in either order,
 * drops unrecognized keys, and constructs the model directly once both have non-null values.
 * toJson emits email then push. A null value from a nested adapter and a key that never appears
 * each raise an error that names the property and its JSON key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SettingsResponseV5JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsResponseV5>() {
    /**
     * Position here sets the when cases in fromJson: 0 for email, 1 for push.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "push")

    private val emailNotificationsSettingsResponseV5Adapter:
            JsonAdapter<EmailNotificationsSettingsResponseV5> = moshi.adapter(
        EmailNotificationsSettingsResponseV5::class.java, emptySet(), "email")

    private val pushNotificationsSettingsResponseV5Adapter:
            JsonAdapter<PushNotificationsSettingsResponseV5> = moshi.adapter(
        PushNotificationsSettingsResponseV5::class.java, emptySet(), "push")

    override fun toString(): String = "GeneratedJsonAdapter(SettingsResponseV5)"

    override fun fromJson(reader: JsonReader): SettingsResponseV5 {
        var email: EmailNotificationsSettingsResponseV5? = null
        var push: PushNotificationsSettingsResponseV5? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their values; a name that appears twice
            // keeps the later value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The nested adapter returning null is rejected immediately rather than treated as
                // a missing key.
                0 -> email =
                        emailNotificationsSettingsResponseV5Adapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> push =
                        pushNotificationsSettingsResponseV5Adapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("push", "push", reader)
            }
        }
        reader.endObject()
        // Any local still null means its key never appeared; email is checked before push, so the
        // error names email when both are missing.
        return SettingsResponseV5(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            push = push ?: throw Util.missingProperty("push", "push", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SettingsResponseV5?) {
        // A null model cannot be written here; nullable callers must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("email")
        emailNotificationsSettingsResponseV5Adapter.toJson(writer, value.email)
        writer.name("push")
        pushNotificationsSettingsResponseV5Adapter.toJson(writer, value.push)
        writer.endObject()
    }
}
