/*
 * Converts RenditionSchema to and from a JSON object whose six members are all optional and
 * nullable. fromJson reads each known key and clears one mask bit per key seen. If all six keys
 * were present, it calls the primary constructor directly. Otherwise it calls the default-argument
 * constructor through reflection, so absent properties take their declared defaults. That
 * constructor is looked up once and cached in constructorRef.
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

class RenditionSchemaJsonAdapter(moshi: Moshi) : JsonAdapter<RenditionSchema>() {
    /**
     * Volatile so a constructor cached by one thread is visible to others; racing threads may each
     * look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RenditionSchema>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "aspect_ratio",
        "duration",
        "height",
        "rendition_id",
        "src",
        "width"
    )

    /**
     * The XNullable annotation on this field is read back by reflection, so Moshi is asked for a
     * Float adapter that carries that qualifier.
     */
    @XNullable
    private val nullableFloatAtXNullableAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        Types.getFieldJsonQualifierAnnotations(RenditionSchemaJsonAdapter::class.java,
            "nullableFloatAtXNullableAdapter"), "aspectRatio")

    /**
     * Shared by duration, height and width; the string passed to getFieldJsonQualifierAnnotations
     * must equal this field's own name.
     */
    @XNullable
    private val nullableIntAtXNullableAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        Types.getFieldJsonQualifierAnnotations(RenditionSchemaJsonAdapter::class.java,
            "nullableIntAtXNullableAdapter"), "duration")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "renditionId")

    override fun toString(): String = "GeneratedJsonAdapter(RenditionSchema)"

    override fun fromJson(reader: JsonReader): RenditionSchema = reader.run {
        var aspectRatio: Float? = null
        var duration: Int? = null
        var height: Int? = null
        var renditionId: String? = null
        var src: String? = null
        var width: Int? = null
        // A bit still set means that property was absent and takes its default
        var mask = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    aspectRatio = nullableFloatAtXNullableAdapter.fromJson(reader)
                    // Bit 0x1 matches aspect_ratio's index 0 in options. A key present with a null
                    // value still clears its bit, so null is kept rather than replaced by the
                    // default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    duration = nullableIntAtXNullableAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    height = nullableIntAtXNullableAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    renditionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    src = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    width = nullableIntAtXNullableAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // -1 with bits 0x1 through 0x20 cleared equals 0x3f.inv(), which is -64, meaning every key
        // was present.
        if (mask == 0x3f.inv()) {
            return RenditionSchema(
                aspectRatio = aspectRatio,
                duration = duration,
                height = height,
                renditionId = renditionId,
                src = src,
                width = width
            )
        }
        // Some properties were absent: go through the constructor that fills in defaults
        val constructor = constructorRef ?: RenditionSchema::class.java.getDeclaredConstructor(
            Float::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // For example, with only src and width present, mask is -1 with 0x10 and 0x20 cleared. The
        // remaining bits 0x1 to 0x8 make the constructor use defaults for aspectRatio, duration,
        // height and renditionId. The final null fills the marker slot.
        return constructor.newInstance(aspectRatio, duration, height, renditionId, src, width, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: RenditionSchema?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("aspect_ratio")
            nullableFloatAtXNullableAdapter.toJson(writer, value.aspectRatio)
            name("duration")
            nullableIntAtXNullableAdapter.toJson(writer, value.duration)
            name("height")
            nullableIntAtXNullableAdapter.toJson(writer, value.height)
            name("rendition_id")
            nullableStringAdapter.toJson(writer, value.renditionId)
            name("src")
            nullableStringAdapter.toJson(writer, value.src)
            name("width")
            nullableIntAtXNullableAdapter.toJson(writer, value.width)
            endObject()
        }
    }
}
