/*
 * Converts UnreadNotificationCountResponse to and from a JSON object with a list of
 * UnreadNotificationCount and a boolean, delegating each value to an adapter obtained from Moshi
 * at construction. fromJson accepts the keys in any order, gathers both fields in nullable locals,
 * and builds the object only after endObject. toJson writes both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnreadNotificationCountResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnreadNotificationCountResponse>() {
    /**
     * selectName returns 0 for business_id_unread_counts, 1 for continue_checking and -1 for
     * anything else, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("business_id_unread_counts",
        "continue_checking")
    private val listOfUnreadNotificationCountAdapter: JsonAdapter<List<UnreadNotificationCount>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UnreadNotificationCount::class.java),
            emptySet(), "businessIdUnreadCounts")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "continueChecking")

    public override fun fromJson(reader: JsonReader): UnreadNotificationCountResponse {
        var businessIdUnreadCounts: List<UnreadNotificationCount>? = null
        // Nullable so that a key that never appeared can be told apart from a parsed false.
        var continueChecking: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognized keys are skipped with their values, so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> businessIdUnreadCounts =
                    listOfUnreadNotificationCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("businessIdUnreadCounts",
                        "business_id_unread_counts", reader)

                // A JSON null under either key throws unexpectedNull, naming both the Kotlin
                // property and the JSON key.
                1 -> continueChecking = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("continueChecking", "continue_checking",
                        reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty; for example,
        // an object with only continue_checking fails on business_id_unread_counts.
        return UnreadNotificationCountResponse(
            businessIdUnreadCounts = businessIdUnreadCounts ?: throw Util.missingProperty("businessIdUnreadCounts",
                "business_id_unread_counts", reader),
            continueChecking = continueChecking ?: throw Util.missingProperty("continueChecking",
                "continue_checking", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UnreadNotificationCountResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_id_unread_counts")
        listOfUnreadNotificationCountAdapter.toJson(writer, value_.businessIdUnreadCounts)
        writer.name("continue_checking")
        booleanAdapter.toJson(writer, value_.continueChecking)
        writer.endObject()
    }

    /**
     * The capacity 53 only sizes the builder's initial buffer.
     */
    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("UnreadNotificationCountResponse").append(')')
    }
}
