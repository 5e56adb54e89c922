/*
 * Converts ProjectPhotoUpdateData to and from a JSON object. fromJson matches each known name by
 * its index in options and records which names appeared in a bitmask. It then builds the object
 * with the primary constructor if every name appeared. Otherwise it uses a defaults constructor,
 * which it looks up once and caches. toJson writes all three names every time, including null
 * values.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectPhotoUpdateDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProjectPhotoUpdateData>() {
    /**
     * Indices 0, 1 and 2 here are the cases matched in fromJson, so the order of these names must
     * stay in step with those branches.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of("caption",
            "is_before_photo", "promote_to_cover_photo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "caption")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null reads as Kotlin null. The same
     * adapter serves both Boolean fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isBeforePhoto")

    /**
     * Caches the reflective constructor. Volatile lets other threads see it once it is set, and a
     * race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProjectPhotoUpdateData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProjectPhotoUpdateData)"

    override fun fromJson(reader: JsonReader): ProjectPhotoUpdateData {
        var caption: String? = null
        var isBeforePhoto: Boolean? = null
        var promoteToCoverPhoto: Boolean? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    caption = nullableStringAdapter.fromJson(reader)
                    // Bit 0 stands for caption; an explicit JSON null still counts as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isBeforePhoto = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    promoteToCoverPhoto = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 2 gives 0xfffffff8. For example, a body with only caption leaves
        // mask0 at 0xfffffffe, so the else branch runs.
        if (mask0 == 0xfffffff8.toInt()) {
            // All properties were present, so the primary constructor is used directly.
            return ProjectPhotoUpdateData(
                caption = caption,
                isBeforePhoto = isBeforePhoto,
                promoteToCoverPhoto = promoteToCoverPhoto
            )
        } else {
            // Missing properties take their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<ProjectPhotoUpdateData> = this.constructorRef
                    ?: ProjectPhotoUpdateData::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The set bits in mask0 tell the constructor which arguments to replace with their
            // declared defaults. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                caption,
                isBeforePhoto,
                promoteToCoverPhoto,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Null properties go through the nullable adapters, so whether their names appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ProjectPhotoUpdateData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        nullableStringAdapter.toJson(writer, value_.caption)
        writer.name("is_before_photo")
        nullableBooleanAdapter.toJson(writer, value_.isBeforePhoto)
        writer.name("promote_to_cover_photo")
        nullableBooleanAdapter.toJson(writer, value_.promoteToCoverPhoto)
        writer.endObject()
    }
}
