/*
 * Converts NullableProjectPhoto to and from a JSON object with snake_case keys through Moshi.
 * toJson writes all nine properties in a fixed order, handing each value to one of four adapters
 * fetched from the Moshi instance at construction. fromJson collects each recognised key into a
 * local and rejects an explicit null for every property except user_id. It builds the object only
 * after the JSON object is closed, reporting any absent required key. A bit mask records whether
 * user_id appeared; if it did not, the object is built through the Kotlin defaults constructor,
 * found by reflection and cached in constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NullableProjectPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<NullableProjectPhoto>() {

    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson depend on this order; inserting or reordering a key means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "caption", "id", "is_before_photo", "is_cover_photo",
        "project_id", "time_created", "url_prefix", "url_suffix", "user_id"
    )

    /**
     * Shared by every non-null String property (caption, id, project_id, url_prefix, url_suffix)
     * in both directions.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "caption")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isBeforePhoto")

    /**
     * Reads time_created as a primitive int, so a JSON number that does not fit an Int fails in
     * the reader rather than being truncated.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "timeCreated")

    /**
     * Same String type as stringAdapter, but typed nullable because user_id is the one property
     * whose JSON value may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    @Volatile
    private var constructorRef: Constructor<NullableProjectPhoto>? = null

    override fun toJson(writer: JsonWriter, value: NullableProjectPhoto?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("caption")
        stringAdapter.toJson(writer, value.caption)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("is_before_photo")
        booleanAdapter.toJson(writer, value.isBeforePhoto)
        writer.name("is_cover_photo")
        booleanAdapter.toJson(writer, value.isCoverPhoto)
        writer.name("project_id")
        stringAdapter.toJson(writer, value.projectId)
        writer.name("time_created")
        intAdapter.toJson(writer, value.timeCreated)
        writer.name("url_prefix")
        stringAdapter.toJson(writer, value.urlPrefix)
        writer.name("url_suffix")
        stringAdapter.toJson(writer, value.urlSuffix)
        // With the writer's serializeNulls off, a null userId drops the user_id name as well, so
        // reading that output back takes the defaults path in fromJson.
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    /**
     * Requires the reader to be at the start of an object; keys may arrive in any order, and a
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): NullableProjectPhoto {
        reader.beginObject()
        var caption: String? = null
        var id: String? = null
        var isBeforePhoto: Boolean? = null
        var isCoverPhoto: Boolean? = null
        var projectId: String? = null
        var timeCreated: Int? = null
        var urlPrefix: String? = null
        var urlSuffix: String? = null
        var userId: String? = null
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var mask0: Int = -1
        // mask0 starts as all ones (-1); reading user_id clears bit 8, its parameter position, and
        // no other key touches the mask.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so skipName must come before
                    // skipValue; unknown keys are ignored together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    caption = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails here with both the
                    // property and key names, before later keys are read.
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
                    // The bit is cleared even when the value read is null, so an explicit null for
                    // user_id counts as present and is passed through instead of the default.
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
            }
        }
        // Missing required keys are detected only after the whole object is consumed; the
        // missingProperty checks below throw for the first absent one in parameter order.
        reader.endObject()
        // Example: with user_id present the mask is 0xFFFFFEFF and the plain constructor runs;
        // without it the mask stays 0xFFFFFFFF, bit 8 is still set, and the defaults constructor
        // supplies the declared default for userId.
        return if (mask0 == 0xFFFFFEFF.toInt()) {
            NullableProjectPhoto(
                caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                isBeforePhoto = isBeforePhoto ?: throw Util.missingProperty("isBeforePhoto", "is_before_photo", reader),
                isCoverPhoto = isCoverPhoto ?: throw Util.missingProperty("isCoverPhoto", "is_cover_photo", reader),
                projectId = projectId ?: throw Util.missingProperty("projectId", "project_id", reader),
                timeCreated = timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", reader),
                urlPrefix = urlPrefix ?: throw Util.missingProperty("urlPrefix", "url_prefix", reader),
                urlSuffix = urlSuffix ?: throw Util.missingProperty("urlSuffix", "url_suffix", reader),
                userId = userId
            )
        } else {
            // Synthetic constructor taking the defaults mask and a constructor marker
            val localConstructorRef: Constructor<NullableProjectPhoto> =
                constructorRef ?: NullableProjectPhoto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Arguments follow the declared parameter order, then the mask and a null marker; the
            // parameter types passed to getDeclaredConstructor above must match this list exactly.
            localConstructorRef.newInstance(
                caption ?: throw Util.missingProperty("caption", "caption", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                isBeforePhoto ?: throw Util.missingProperty("isBeforePhoto", "is_before_photo", reader),
                isCoverPhoto ?: throw Util.missingProperty("isCoverPhoto", "is_cover_photo", reader),
                projectId ?: throw Util.missingProperty("projectId", "project_id", reader),
                timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", reader),
                urlPrefix ?: throw Util.missingProperty("urlPrefix", "url_prefix", reader),
                urlSuffix ?: throw Util.missingProperty("urlSuffix", "url_suffix", reader),
                userId,
                mask0,
                null
            )
        }
    }

    /**
     * The capacity 42 is the exact result length: 21 characters of prefix, 20 of class name and
     * the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("NullableProjectPhoto").append(')')
        }
    }
}
