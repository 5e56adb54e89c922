/*
 * Converts UnreadNotificationCountRequest to and from a JSON object whose single key holds a list
 * of BusinessIdTimestamp, handing the list itself to a list adapter obtained from Moshi. Reading
 * keeps the field in a nullable local and builds the object only after the whole JSON object has
 * been consumed; writing emits the key and delegates the list.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnreadNotificationCountRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnreadNotificationCountRequest>() {
    /**
     * selectName returns 0 for business_id_timestamps and -1 for any other key, matching the when
     * branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("business_id_timestamps")
    private val listOfBusinessIdTimestampAdapter: JsonAdapter<List<BusinessIdTimestamp>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BusinessIdTimestamp::class.java),
            emptySet(), "businessIdTimestamps")

    public override fun fromJson(reader: JsonReader): UnreadNotificationCountRequest {
        var businessIdTimestamps: List<BusinessIdTimestamp>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, so extra fields in the JSON do
            // not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, while an absent key falls through to the
                // missingProperty check below; a repeated key keeps the later value.
                0 -> businessIdTimestamps =
                    listOfBusinessIdTimestampAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("businessIdTimestamps",
                        "business_id_timestamps", reader)
            }
        }
        reader.endObject()
        return UnreadNotificationCountRequest(
            businessIdTimestamps = businessIdTimestamps ?: throw Util.missingProperty("businessIdTimestamps",
                "business_id_timestamps", reader)
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: UnreadNotificationCountRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_id_timestamps")
        listOfBusinessIdTimestampAdapter.toJson(writer, value_.businessIdTimestamps)
        writer.endObject()
    }

    /**
     * The capacity 52 only sizes the builder's initial buffer.
     */
    public override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("UnreadNotificationCountRequest").append(')')
        }
}
