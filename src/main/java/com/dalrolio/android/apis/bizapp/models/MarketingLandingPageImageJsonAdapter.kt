/*
 * Reads and writes MarketingLandingPageImage as a JSON object with keys "image_uri", "ratio" and
 * "title". The first two are required, and title may be absent or null. While parsing, a bit mask
 * records whether title was present. If it was, the data class constructor is called directly.
 * Otherwise the Kotlin default-argument constructor is looked up by reflection, cached in
 * constructorRef, and given the mask so that title takes its declared default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MarketingLandingPageImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingLandingPageImage>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("image_uri", "ratio", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "imageUri")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "ratio")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<MarketingLandingPageImage>? = null

    public override fun fromJson(reader: JsonReader): MarketingLandingPageImage {
        var imageUri: String? = null
        var ratio: Float? = null
        var title: String? = null
        // A cleared bit marks a parameter that was read instead of defaulted
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> imageUri = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUri", "image_uri", reader)
                1 -> {
                    ratio = this.floatAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("ratio",
                            "ratio", reader)
                }
                2 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when title is JSON null, so an explicit null counts
                    // as supplied and bypasses the default.
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // For example, if "title" is present, mask0 is -1 with bit 2 cleared, which equals
        // 4.inv(), so the plain constructor runs. If "title" is absent, mask0 stays -1 and the
        // reflective path runs.
        if (mask0 == 4.inv()) {
            return MarketingLandingPageImage(
                imageUri = imageUri ?: throw Util.missingProperty("imageUri", "image_uri",
                        reader),
                ratio = ratio ?: throw Util.missingProperty("ratio", "ratio", reader),
                title = title
            )
        } else {
            val localConstructor: Constructor<MarketingLandingPageImage>? =
                    this.constructorRef
            // The parameter types match the synthetic constructor: the three properties, an int
            // mask and the marker type, for which newInstance passes null.
            val constructor: Constructor<MarketingLandingPageImage> = localConstructor
                ?: MarketingLandingPageImage::class.java.getDeclaredConstructor(
                        String::class.java,
                Float::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The required values are checked on both paths, so a missing imageUri or ratio throws
            // either way.
            return constructor.newInstance(imageUri ?: throw Util.missingProperty("imageUri", "image_uri",
                    reader),
                ratio ?: throw Util.missingProperty("ratio", "ratio", reader), title, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: MarketingLandingPageImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_uri")
        this.stringAdapter.toJson(writer, value.imageUri)
        writer.name("ratio")
        this.floatAdapter.toJson(writer, value.ratio)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    public override fun toString(): String {
        // 47 is 21 prefix characters plus 25 for the class name plus 1 for the parenthesis.
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("MarketingLandingPageImage").append(')')
        return sb.toString()
    }
}
