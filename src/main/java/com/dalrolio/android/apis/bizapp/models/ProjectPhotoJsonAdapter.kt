/*
 * Converts ProjectPhoto to and from JSON with Moshi. fromJson matches each key against the options
 * table and decodes it through one of four child adapters, which are shared by properties of the
 * same type. It rejects explicit nulls for every property except user_id. After the object closes
 * it checks that the eight required properties arrived, then builds the photo directly when
 * user_id was present, or through the cached reflective defaults constructor otherwise. toJson
 * writes the nine keys in declaration order, handing the two Boolean values and timeCreated to
 * helper writers.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.dalrolio.android.jsonwriters.IntPropertyWriter
import com.dalrolio.android.writers.NullSafeWriter
import java.lang.reflect.Constructor

class ProjectPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectPhoto>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is caption and so on
     * through 8 for user_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "caption", "id", "is_before_photo",
        "is_cover_photo", "project_id", "time_created", "url_prefix",
        "url_suffix", "user_id"
    )

    /**
     * One String adapter serves caption, id, projectId, urlPrefix and urlSuffix alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "caption"
    )

    /**
     * Uses the primitive boolean type and is shared by both Boolean flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "isBeforePhoto"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "timeCreated"
    )

    /**
     * Built the same way as stringAdapter; the difference is that fromJson keeps a null from it
     * instead of throwing, so user_id may be JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "userId"
    )

    /**
     * Holds the defaults constructor once it has been looked up, so reflection runs only on first
     * need.
     */
    @Volatile
    private var constructorRef: Constructor<ProjectPhoto>? = null

    /**
     * A later duplicate of a key overwrites the earlier value; a required key holding JSON null
     * throws unexpectedNull at once, before later keys are read.
     */
    override fun fromJson(reader: JsonReader): ProjectPhoto {
        reader.beginObject()
        // Each optional property that was read clears its bit; the mask goes to the defaults constructor.
        var i: Int = -1
        var caption: String? = null
        var id: String? = null
        var isBeforePhoto: Boolean? = null
        var isCoverPhoto: Boolean? = null
        var projectId: String? = null
        var timeCreated: Int? = null
        var urlPrefix: String? = null
        var urlSuffix: String? = null
        var userId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options table are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    caption = stringAdapter.fromJson(reader)
                    if (caption == null) {
                        throw Util.unexpectedNull("caption", "caption", reader)
                    }
                }

                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                2 -> {
                    isBeforePhoto = booleanAdapter.fromJson(reader)
                    if (isBeforePhoto == null) {
                        throw Util.unexpectedNull("isBeforePhoto", "is_before_photo", reader)
                    }
                }

                3 -> {
                    isCoverPhoto = booleanAdapter.fromJson(reader)
                    if (isCoverPhoto == null) {
                        throw Util.unexpectedNull("isCoverPhoto", "is_cover_photo", reader)
                    }
                }

                4 -> {
                    projectId = stringAdapter.fromJson(reader)
                    if (projectId == null) {
                        throw Util.unexpectedNull("projectId", "project_id", reader)
                    }
                }

                5 -> {
                    timeCreated = intAdapter.fromJson(reader)
                    if (timeCreated == null) {
                        throw Util.unexpectedNull("timeCreated", "time_created", reader)
                    }
                }

                6 -> {
                    urlPrefix = stringAdapter.fromJson(reader)
                    if (urlPrefix == null) {
                        throw Util.unexpectedNull("urlPrefix", "url_prefix", reader)
                    }
                }

                7 -> {
                    urlSuffix = stringAdapter.fromJson(reader)
                    if (urlSuffix == null) {
                        throw Util.unexpectedNull("urlSuffix", "url_suffix", reader)
                    }
                }

                8 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    // userId is constructor parameter 8, so its bit is 256 and -257 clears only
                    // that bit; reading an explicit null still clears it.
                    i = i and -257
                }
            }
        }
        reader.endObject()
        // Worked case: an object carrying all nine keys ends the loop with i == -257 and takes the
        // primary constructor; the missing-property checks run in declaration order, so the one
        // reported is the earliest absent property.
        return if (i == -257) {
            if (caption == null) {
                throw Util.missingProperty("caption", "caption", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (isBeforePhoto == null) {
                throw Util.missingProperty("isBeforePhoto", "is_before_photo", reader)
            }
            if (isCoverPhoto == null) {
                throw Util.missingProperty("isCoverPhoto", "is_cover_photo", reader)
            }
            if (projectId == null) {
                throw Util.missingProperty("projectId", "project_id", reader)
            }
            if (timeCreated == null) {
                throw Util.missingProperty("timeCreated", "time_created", reader)
            }
            if (urlPrefix == null) {
                throw Util.missingProperty("urlPrefix", "url_prefix", reader)
            }
            if (urlSuffix == null) {
                throw Util.missingProperty("urlSuffix", "url_suffix", reader)
            }
            ProjectPhoto(
                caption, id, isBeforePhoto, isCoverPhoto, projectId,
                timeCreated, urlPrefix, urlSuffix, userId
            )
        } else {
            // Without user_id, i stays -1; the synthetic constructor applies defaults only to
            // parameters that declare one, so userId becomes null and the other set bits have no
            // effect. Its parameters are the nine property types, then the Int mask and the
            // DefaultConstructorMarker.
            val constructor: Constructor<ProjectPhoto> = this.constructorRef
                ?: ProjectPhoto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            if (caption == null) {
                throw Util.missingProperty("caption", "caption", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (isBeforePhoto == null) {
                throw Util.missingProperty("isBeforePhoto", "is_before_photo", reader)
            }
            if (isCoverPhoto == null) {
                throw Util.missingProperty("isCoverPhoto", "is_cover_photo", reader)
            }
            if (projectId == null) {
                throw Util.missingProperty("projectId", "project_id", reader)
            }
            if (timeCreated == null) {
                throw Util.missingProperty("timeCreated", "time_created", reader)
            }
            if (urlPrefix == null) {
                throw Util.missingProperty("urlPrefix", "url_prefix", reader)
            }
            if (urlSuffix == null) {
                throw Util.missingProperty("urlSuffix", "url_suffix", reader)
            }
            // userId is still null here and fills its slot, while the mask tells the constructor
            // to use the default instead; the last null fills the marker.
            constructor.newInstance(
                caption, id, isBeforePhoto, isCoverPhoto, projectId, timeCreated,
                urlPrefix, urlSuffix, userId, i, null
            )
        }
    }

    /**
     * Throws on a null value object, otherwise writes every property, user_id included, in
     * declaration order.
     */
    override fun toJson(writer: JsonWriter, value: ProjectPhoto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        stringAdapter.toJson(writer, value.caption)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("is_before_photo")
        // Each helper writes the value, then the name of the next property.
        NullSafeWriter.writeBooleanAndName(value.isBeforePhoto, booleanAdapter, writer, "is_cover_photo")
        NullSafeWriter.writeBooleanAndName(value.isCoverPhoto, booleanAdapter, writer, "project_id")
        // There is no name call before this value because the helper above already wrote
        // project_id; writing it again would put two names in a row.
        stringAdapter.toJson(writer, value.projectId)
        writer.name("time_created")
        IntPropertyWriter.writeIntAndName(value.timeCreated, intAdapter, writer, "url_prefix")
        // url_prefix was already written by IntPropertyWriter above, so only its value goes here.
        stringAdapter.toJson(writer, value.urlPrefix)
        writer.name("url_suffix")
        stringAdapter.toJson(writer, value.urlSuffix)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result: 21 for the prefix, 12 for ProjectPhoto and 1 for the
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(34).run {
        append("GeneratedJsonAdapter(")
        append("ProjectPhoto")
        append(')')
        toString()
    }
}
