/*
 * Converts ProjectPhotoUploadResponse to and from JSON. fromJson requires success and tracks only
 * photo in the bitmask. It uses the primary constructor when photo appeared, and a cached defaults
 * constructor when it did not. toJson writes both names every time.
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

class ProjectPhotoUploadResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProjectPhotoUploadResponse>() {
    private val `options`: JsonReader.Options = JsonReader.Options.of("success",
            "photo")

    /**
     * Non-null adapter for the required success field; a null result raises unexpectedNull in
     * fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "success")

    /**
     * The qualifier annotations on this field are read back by the field's name and passed to
     * moshi.adapter, so photo is read with the adapter for XNullable. Renaming the field breaks
     * that lookup.
     */
    @XNullable
    private val nullableNullableProjectPhotoAtXNullableAdapter: JsonAdapter<NullableProjectPhoto?> =
            moshi.adapter(NullableProjectPhoto::class.java, Types.getFieldJsonQualifierAnnotations(ProjectPhotoUploadResponseJsonAdapter::class.java,
            "nullableNullableProjectPhotoAtXNullableAdapter"), "photo")

    @Volatile
    private var constructorRef: Constructor<ProjectPhotoUploadResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProjectPhotoUploadResponse)"

    override fun fromJson(reader: JsonReader): ProjectPhotoUploadResponse {
        // Boxed so that an absent success can be told apart from false.
        var success: Boolean? = null
        var photo: NullableProjectPhoto? = null
        // A cleared bit marks an optional property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // success has no default and no mask bit. A null value fails here, while an absent
                // one fails when the object is constructed.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "success", "success", reader)
                1 -> {
                    photo = nullableNullableProjectPhotoAtXNullableAdapter.fromJson(reader)
                    // Bit 1 matches photo's position in the constructor; bit 0 belongs to success
                    // and is never cleared.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing only bit 1 gives 0xfffffffd. For example, {"success":true} leaves mask0 at -1,
        // so the else branch supplies photo's default of null.
        if (mask0 == 0xfffffffd.toInt()) {
            // The optional property was present, so the primary constructor is used directly.
            return ProjectPhotoUploadResponse(
                success = success ?: throw Util.missingProperty("success", "success", reader),
                photo = photo
            )
        } else {
            // A missing photo takes its default through the synthetic defaults constructor.
            val localConstructor: Constructor<ProjectPhotoUploadResponse> = this.constructorRef
                    ?: ProjectPhotoUploadResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    NullableProjectPhoto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // A missing success throws missingProperty while the arguments are evaluated, before
            // the reflective call runs.
            return localConstructor.newInstance(
                success ?: throw Util.missingProperty("success", "success", reader),
                photo,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes success and then photo. A null photo is handed to the qualified adapter rather than
     * being skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: ProjectPhotoUploadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("photo")
        nullableNullableProjectPhotoAtXNullableAdapter.toJson(writer, value_.photo)
        writer.endObject()
    }
}
