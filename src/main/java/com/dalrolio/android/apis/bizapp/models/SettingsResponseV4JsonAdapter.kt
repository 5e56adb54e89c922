/*
 * Reads and writes SettingsResponseV4 as a JSON object holding two nested objects, handing each to
 * the Moshi adapter for its own type. fromJson collects email and push in any order, skips unknown
 * keys, and builds the model only once both are present and non-null. toJson writes the two keys
 * in that order. No parameter has a default, so construction is always a direct constructor call.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SettingsResponseV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsResponseV4>() {
    /**
     * Index 0 matches email and 1 matches push, the case numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "push")

    private val emailNotificationsSettingsResponseAdapter:
            JsonAdapter<EmailNotificationsSettingsResponse> = moshi.adapter(
        EmailNotificationsSettingsResponse::class.java, emptySet(), "email")

    private val pushNotificationsSettingsResponseAdapter:
            JsonAdapter<PushNotificationsSettingsResponse> = moshi.adapter(
        PushNotificationsSettingsResponse::class.java, emptySet(), "push")

    override fun toString(): String = "GeneratedJsonAdapter(SettingsResponseV4)"

    override fun fromJson(reader: JsonReader): SettingsResponseV4 {
        var email: EmailNotificationsSettingsResponse? = null
        var push: PushNotificationsSettingsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value; any key outside options gives -1 and is skipped
            // together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result from the nested adapter fails at once instead of waiting for the
                // end of the object.
                0 -> email =
                        emailNotificationsSettingsResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> push =
                        pushNotificationsSettingsResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("push", "push", reader)
            }
        }
        reader.endObject()
        // A key never seen leaves its local null and raises missingProperty here; email is checked
        // first, so if both are absent the error names email.
        return SettingsResponseV4(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            push = push ?: throw Util.missingProperty("push", "push", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SettingsResponseV4?) {
        // Writing a null model throws; nullable use needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("email")
        emailNotificationsSettingsResponseAdapter.toJson(writer, value.email)
        writer.name("push")
        pushNotificationsSettingsResponseAdapter.toJson(writer, value.push)
        writer.endObject()
    }
}
