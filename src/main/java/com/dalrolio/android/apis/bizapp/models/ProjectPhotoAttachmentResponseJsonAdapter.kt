/*
 * Converts ProjectPhotoAttachmentResponse to and from JSON with Moshi. fromJson walks the object's
 * keys through the options table, decodes each known value with a child adapter and skips unknown
 * keys. It then picks a constructor: the plain one when "photo" was present, or a reflective
 * defaults constructor when it was absent, so that the declared default applies. The child
 * adapters are built once when the adapter is created, while the constructor is looked up on first
 * need and kept in constructorRef. toJson writes both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectPhotoAttachmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectPhotoAttachmentResponse>() {

    /**
     * The order of these names fixes the indices selectName returns, so 0 is user_id_to_user and 1
     * is photo in the when of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id_to_user", "photo")

    /**
     * Decodes the user map; fromJson rejects a null result, so an explicit JSON null for
     * user_id_to_user fails.
     */
    private val mapOfStringUserAdapter: JsonAdapter<Map<String, User>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, User::class.java), emptySet(), "userIdToUser"
    )

    // The qualifier annotations are read back from this field by its name.
    @field:XNullable
    private val nullableNullableProjectPhotoAtXNullableAdapter: JsonAdapter<NullableProjectPhoto?> =
        moshi.adapter(
            NullableProjectPhoto::class.java,
            Types.getFieldJsonQualifierAnnotations(ProjectPhotoAttachmentResponseJsonAdapter::class.java,
                "nullableNullableProjectPhotoAtXNullableAdapter"), "photo"
        )

    @Volatile
    private var constructorRef: Constructor<ProjectPhotoAttachmentResponse>? = null

    /**
     * Expects the reader at the start of an object; a key that appears twice simply overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): ProjectPhotoAttachmentResponse {
        reader.beginObject()
        // Each optional property that was read clears its bit; the mask goes to the defaults constructor.
        var i: Int = -1
        var photo: NullableProjectPhoto? = null
        var userIdToUser: Map<String, User>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userIdToUser = mapOfStringUserAdapter.fromJson(reader)
                    if (userIdToUser == null) {
                        throw Util.unexpectedNull("userIdToUser", "user_id_to_user", reader)
                    }
                }

                1 -> {
                    photo =
                        nullableNullableProjectPhotoAtXNullableAdapter.fromJson(reader)
                    // photo is constructor parameter 1, so its bit is 2 and -3 is the mask with
                    // only that bit cleared; a JSON null read here still counts as present.
                    i = i and -3
                }

                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // make decoding fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked case: input with both keys leaves i at -3, so the primary constructor runs with
        // the decoded photo, which may itself be null.
        if (i == -3) {
            if (userIdToUser == null) {
                throw Util.missingProperty("userIdToUser", "user_id_to_user", reader)
            }
            return ProjectPhotoAttachmentResponse(userIdToUser, photo)
        } else {
            // Input without photo leaves i at -1, and the set bit for parameter 1 makes the
            // synthetic constructor use the declared default null; the trailing Int and marker
            // parameters are the mask and DefaultConstructorMarker that Kotlin adds to such
            // constructors.
            val constructor =
                this.constructorRef ?: ProjectPhotoAttachmentResponse::class.java.getDeclaredConstructor(
                    Map::class.java, NullableProjectPhoto::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            if (userIdToUser == null) {
                throw Util.missingProperty("userIdToUser", "user_id_to_user", reader)
            }
            // The final null fills the marker parameter.
            return constructor.newInstance(userIdToUser, photo, i, null)
        }
    }

    /**
     * Writes both keys on every call, user_id_to_user first; a null photo is handed to the
     * qualified adapter as is.
     */
    override fun toJson(writer: JsonWriter, value: ProjectPhotoAttachmentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id_to_user")
        mapOfStringUserAdapter.toJson(writer, value.userIdToUser)
        writer.name("photo")
        nullableNullableProjectPhotoAtXNullableAdapter.toJson(writer, value.photo)
        writer.endObject()
    }

    /**
     * 52 is the exact length of the result: 21 characters for the prefix, 30 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(52).run {
        append("GeneratedJsonAdapter(")
        append("ProjectPhotoAttachmentResponse")
        append(')')
        toString()
    }
}
