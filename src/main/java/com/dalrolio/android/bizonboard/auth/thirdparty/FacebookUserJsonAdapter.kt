/*
 * Converts between JSON objects and FacebookUser values with Moshi, using the keys id, email,
 * first_name and last_name. fromJson walks the object's fields once, matching each name against a
 * fixed options table, and builds the user only after the object closes. toJson writes all four
 * keys in that fixed order. The id uses a non-null string adapter, and the other three fields
 * share a nullable one.
 */
package com.dalrolio.android.bizonboard.auth.thirdparty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class FacebookUserJsonAdapter(moshi: Moshi) : JsonAdapter<FacebookUser>() {

    /**
     * The positions in this table are the indexes that selectName returns below, so reordering it
     * changes which field each branch fills.
     */
    private val options = JsonReader.Options.of("id", "email", "first_name", "last_name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): FacebookUser {
        reader.beginObject()
        var id: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        while (reader.hasNext()) {
            // An unknown name yields -1, and that name and its value are skipped, so extra JSON
            // fields are ignored rather than failing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An id that is present but null fails here; an id that is absent is caught
                    // later, when the user is built.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> email = nullableStringAdapter.fromJson(reader)
                2 -> firstName = nullableStringAdapter.fromJson(reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Fields never seen stay null and only a missing id throws: {"email":"a"} fails, while
        // {"id":"1"} gives a user whose other three fields are null.
        return FacebookUser(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            email = email,
            firstName = firstName,
            lastName = lastName
        )
    }

    override fun toJson(writer: JsonWriter, value: FacebookUser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FacebookUser)"
}
