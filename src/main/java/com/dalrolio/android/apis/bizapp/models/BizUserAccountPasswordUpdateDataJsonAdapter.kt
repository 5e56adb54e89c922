/*
 * Converts the password change payload between JSON and BizUserAccountPasswordUpdateData, using
 * the snake_case keys new_password, new_password_confirmation and old_password. fromJson walks the
 * object once, matches each key against a prebuilt options table and collects values into local
 * nullable variables. It builds the data object only after the closing brace. All three fields are
 * required and non-null: an explicit JSON null fails as soon as it is read, while an absent key
 * fails after the object ends. toJson writes all three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [BizUserAccountPasswordUpdateData].
 */
@Suppress("unused")
public class BizUserAccountPasswordUpdateDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<BizUserAccountPasswordUpdateData>() {

    /**
     * selectName returns the index of the matching string in this list, so branches 0, 1 and 2 in
     * fromJson depend on this order; reordering it without the branches would store values in the
     * wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("new_password", "new_password_confirmation", "old_password")

    /**
     * One String adapter serves all three fields; it can return null for a JSON null, which
     * fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "newPassword")

    /**
     * Capacity 54 is the exact text length: 21 characters for the prefix plus 33 for the class
     * name and closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(")
        append("BizUserAccountPasswordUpdateData)")
    }

    override fun fromJson(reader: JsonReader): BizUserAccountPasswordUpdateData {
        var newPassword: String? = null
        var newPasswordConfirmation: String? = null
        var oldPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and both name and value are skipped, so extra fields are
            // tolerated; a repeated known key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    newPassword =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "newPassword", "new_password", reader
                            )
                }

                1 -> {
                    newPasswordConfirmation =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "newPasswordConfirmation", "new_password_confirmation",
                                reader
                            )
                }

                2 -> {
                    oldPassword =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "oldPassword", "old_password", reader
                            )
                }
            }
        }
        reader.endObject()
        // Each ?: throw here catches a key that never appeared, reporting both the Kotlin property
        // name and the JSON name.
        return BizUserAccountPasswordUpdateData(
            newPassword = newPassword ?: throw Util.missingProperty("newPassword", "new_password",
                reader),
            newPasswordConfirmation = newPasswordConfirmation
                ?: throw Util.missingProperty("newPasswordConfirmation", "new_password_confirmation",
                    reader),
            oldPassword = oldPassword ?: throw Util.missingProperty("oldPassword", "old_password",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BizUserAccountPasswordUpdateData?) {
        if (value_ == null) {
            // A null top-level value is rejected rather than written as JSON null; the message
            // points to nullSafe for that case.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("new_password")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.name("new_password_confirmation")
        stringAdapter.toJson(writer, value_.newPasswordConfirmation)
        writer.name("old_password")
        stringAdapter.toJson(writer, value_.oldPassword)
        writer.endObject()
    }
}
