/*
 * Moshi adapter converting R2RResponseWithPermissions to and from JSON with a single required
 * permissions object. Reading delegates the nested value to Moshi's ReviewPermissions adapter,
 * skips unrecognized keys and throws on a null or missing permissions value. Writing emits the one
 * key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class R2RResponseWithPermissionsJsonAdapter(moshi: Moshi) : JsonAdapter<R2RResponseWithPermissions>() {

    private val options: JsonReader.Options = JsonReader.Options.of("permissions")

    /**
     * Resolved once per adapter instance from the supplied Moshi, so the nested adapter is not
     * looked up on every call.
     */
    private val reviewPermissionsAdapter: JsonAdapter<ReviewPermissions> = moshi.adapter(ReviewPermissions::class.java, emptySet(), "permissions")

    override fun fromJson(reader: JsonReader): R2RResponseWithPermissions {
        reader.beginObject()
        var permissions: ReviewPermissions? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws unexpectedNull, naming both the property and its JSON
                    // key.
                    permissions = reviewPermissionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissions",
                            "permissions", reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the key is absent, permissions is still null here, which is reported as
        // missingProperty.
        return R2RResponseWithPermissions(permissions ?: throw Util.missingProperty("permissions",
                "permissions", reader))
    }

    override fun toJson(writer: JsonWriter, value_: R2RResponseWithPermissions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("permissions")
        reviewPermissionsAdapter.toJson(writer, value_.permissions)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(").append("R2RResponseWithPermissions").append(')') }
}
