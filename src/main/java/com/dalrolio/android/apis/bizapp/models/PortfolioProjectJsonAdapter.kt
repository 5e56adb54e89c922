/*
 * Converts PortfolioProject to and from JSON. Photo, subtitle and title are required: a JSON null
 * for any of them fails as soon as it is read, and a missing key fails after the object ends. The
 * three optional keys are tracked as bits 3 to 5 of mask0. When all three optional keys are
 * present, the plain constructor runs. Otherwise a cached reflective constructor runs, and Kotlin
 * uses the mask to decide which parameters get their defaults. toJson always writes all six keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class PortfolioProjectJsonAdapter(moshi: Moshi) : JsonAdapter<PortfolioProject>() {
    /**
     * Indices 0 to 2 are the required keys and never touch mask0; indices 3 to 5 clear bits 8, 16
     * and 32.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("photo", "subtitle", "title",
            "is_photo_gray_scale", "link", "link_action")

    private val photoAdapter: JsonAdapter<Photo> = moshi.adapter(Photo::class.java, emptySet(),
            "photo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "subtitle")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPhotoGrayScale")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "link")

    private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?> =
            moshi.adapter(BizActionModel::class.java, emptySet(), "linkAction")

    /**
     * Holds the reflective constructor after its first lookup so later reads skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<PortfolioProject>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("PortfolioProject").append(')') }

    override fun fromJson(reader: JsonReader) = reader.run {
        var result: PortfolioProject? = null
        var mask0 = -1
        var photo: Photo? = null
        var subtitle: String? = null
        var title: String? = null
        var isPhotoGrayScale: Boolean? = null
        var link: String? = null
        var linkAction: BizActionModel? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // A non-null adapter reading JSON null returns null here, which becomes an
                // unexpectedNull error naming the property and the JSON key.
                0 -> photo = photoAdapter.fromJson(this)
                  ?: throw unexpectedNull("photo", "photo", this)

                // subtitle and title share one String adapter.
                1 -> subtitle = stringAdapter.fromJson(this)
                    ?: throw unexpectedNull("subtitle", "subtitle", this)

                2 -> title = stringAdapter.fromJson(this)
                    ?: throw unexpectedNull("title", "title", this)

                // JSON null is accepted for the optional keys, and the bit is cleared anyway, so
                // null is kept rather than defaulted.
                3 -> {
                    isPhotoGrayScale = nullableBooleanAdapter.fromJson(this)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    link = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    linkAction = nullableBizActionModelAdapter.fromJson(this)
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // 8 + 16 + 32 = 0x38, so -1 with those bits cleared is 0xFFFFFFC7, meaning all optional
        // keys were seen. If link was absent, bit 16 stays set, giving 0xFFFFFFD7, and the else
        // branch runs.
        if (mask0 == 0xFFFFFFC7.toInt()) {
            // Required keys have no mask bit, so their absence is found only here, once the whole
            // object has been read.
            val localPhoto_ = photo
                    ?: throw missingProperty("photo", "photo", reader)
            val localSubtitle_ = subtitle
                    ?: throw missingProperty("subtitle", "subtitle", reader)
            val localTitle_ = title
                    ?: throw missingProperty("title", "title", reader)
            result = PortfolioProject(photo = localPhoto_, subtitle = localSubtitle_, title =
                    localTitle_, isPhotoGrayScale = isPhotoGrayScale, link = link, linkAction =
                    linkAction)
        } else {
            val localConstructor: Constructor<PortfolioProject> =
                constructorRef ?:
                    PortfolioProject::class.java.getDeclaredConstructor(
                    Photo::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean::class.java,
                    String::class.java,
                    BizActionModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // The same required-key checks are repeated on this path, so a missing photo fails in
            // either branch before any constructor runs.
            result = localConstructor.newInstance(
                photo ?: throw missingProperty("photo", "photo", reader),
                    subtitle ?: throw missingProperty("subtitle", "subtitle", reader),
                    title ?: throw missingProperty("title", "title", reader), isPhotoGrayScale,
                    link, linkAction, mask0, null)
        }
        // result is set in both branches, so the assertion does not fail.
        result!!
    }

    /**
     * Throws on a null value instead of writing JSON null; each field is written under its
     * snake_case key in declaration order.
     */
    override fun toJson(writer: JsonWriter, value: PortfolioProject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("photo")
        photoAdapter.toJson(writer, value.photo)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("is_photo_gray_scale")
        nullableBooleanAdapter.toJson(writer, value.isPhotoGrayScale)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("link_action")
        nullableBizActionModelAdapter.toJson(writer, value.linkAction)
        writer.endObject()
    }
}
