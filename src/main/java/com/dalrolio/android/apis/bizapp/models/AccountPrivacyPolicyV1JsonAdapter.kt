/*
 * Reads and writes AccountPrivacyPolicyV1 as a flat JSON object with three required keys. Both
 * flags share one Boolean adapter, and the update value has an Int adapter. fromJson collects each
 * value into a nullable local while scanning keys in any order, then checks after endObject that
 * all three arrived before building the object by position. toJson emits the keys in a fixed
 * order. The indexes 0, 1 and 2 in fromJson follow the order of names given to JsonReader.Options
 * in init, so reordering one without the other mixes up the fields.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AccountPrivacyPolicyV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<AccountPrivacyPolicyV1>() {
    private val options: JsonReader.Options
    private val booleanAdapter: JsonAdapter<Boolean>
    private val intAdapter: JsonAdapter<Int>
    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountPrivacyPolicyV1)"
    }

    override fun fromJson(reader: JsonReader): AccountPrivacyPolicyV1 {
        reader.beginObject()
        // These locals start as null so that null means "not seen yet". The checks after the loop
        // depend on that.
        var hasPrivacyPolicyBeenUpdatedFromSignup: Boolean? = null
        var lastPrivacyPolicyUpdate: Int? = null
        var shouldUserBeNotified: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hasPrivacyPolicyBeenUpdatedFromSignup = booleanAdapter.fromJson(reader)
                    if (hasPrivacyPolicyBeenUpdatedFromSignup == null) {
                        throw unexpectedNull(
                            "hasPrivacyPolicyBeenUpdatedFromSignup",
                            "has_privacy_policy_been_updated_from_signup",
                            reader
                                            )
                    }

                }
                1 -> {
                    // The Int adapter throws on a value it cannot read as an Int, such as 1.5 or a
                    // non-numeric string. A JSON null gets past it and is caught on the next line
                    // instead.
                    lastPrivacyPolicyUpdate = intAdapter.fromJson(reader)
                    if (lastPrivacyPolicyUpdate == null) {
                        throw unexpectedNull(
                            "lastPrivacyPolicyUpdate",
                            "last_privacy_policy_update",
                            reader
                                            )
                    }

                }
                2 -> {
                    shouldUserBeNotified = booleanAdapter.fromJson(reader)
                    if (shouldUserBeNotified == null) {
                        throw unexpectedNull(
                            "shouldUserBeNotified",
                            "should_user_be_notified",
                            reader
                                            )
                    }

                }

            }
        }
        reader.endObject()
        // A null here means the key never appeared, because a present null already threw inside
        // the loop. The checks run in constructor order, so only the first missing key is
        // reported.
        if (hasPrivacyPolicyBeenUpdatedFromSignup == null) {
            throw missingProperty(
                "hasPrivacyPolicyBeenUpdatedFromSignup",
                "has_privacy_policy_been_updated_from_signup",
                reader
                                 )
        }
        if (lastPrivacyPolicyUpdate == null) {
            throw missingProperty(
                "lastPrivacyPolicyUpdate",
                "last_privacy_policy_update",
                reader
                                 )
        }
        if (shouldUserBeNotified == null) {
            throw missingProperty(
                "shouldUserBeNotified",
                "should_user_be_notified",
                reader
                                 )
        }
        // The arguments are positional and must follow the data class's parameter order.
        return AccountPrivacyPolicyV1(
            hasPrivacyPolicyBeenUpdatedFromSignup,
            lastPrivacyPolicyUpdate,
            shouldUserBeNotified
                                     )
    }

    override fun toJson(writer: JsonWriter, value: AccountPrivacyPolicyV1?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
                                      )
        }

        // Keys are written in this fixed order no matter what order they were read in. Unknown
        // keys skipped during reading are not reproduced.
        writer.beginObject()
        writer.name("has_privacy_policy_been_updated_from_signup")
        booleanAdapter.toJson(writer, value.hasPrivacyPolicyBeenUpdatedFromSignup)
        writer.name("last_privacy_policy_update")
        intAdapter.toJson(writer, value.lastPrivacyPolicyUpdate)
        writer.name("should_user_be_notified")
        booleanAdapter.toJson(writer, value.shouldUserBeNotified)
        writer.endObject()
    }

    init {
        val options = JsonReader.Options.of(
            "has_privacy_policy_been_updated_from_signup",
            "last_privacy_policy_update",
            "should_user_be_notified"
                                           )
        this.options = options
        val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
                                           "hasPrivacyPolicyBeenUpdatedFromSignup")
        this.booleanAdapter = booleanAdapter
        val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "lastPrivacyPolicyUpdate")
        this.intAdapter = intAdapter
    }
}
