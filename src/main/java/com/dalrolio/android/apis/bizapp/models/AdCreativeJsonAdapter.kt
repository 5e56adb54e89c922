/*
 * Converts AdCreative to and from a JSON object with the keys ad_image and snippet, passing each
 * value to the adapter Moshi supplies for Photo or Snippet. ad_image is required and must not be
 * null, while snippet may be null or absent. A one-bit mask tells fromJson whether to call the
 * constructor directly or through the cached reflective defaults constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdCreativeJsonAdapter(moshi: Moshi) : JsonAdapter<AdCreative>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ad_image", "snippet")

    private val photoAdapter: JsonAdapter<Photo> = moshi.adapter(Photo::class.java, emptySet(), "adImage")

    private val nullableSnippetAdapter: JsonAdapter<Snippet?> = moshi.adapter(Snippet::class.java, emptySet(), "snippet")

    @Volatile
    private var constructorRef: Constructor<AdCreative>? = null

    /**
     * 32 is the length of GeneratedJsonAdapter(AdCreative): 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AdCreative").append(')')
    }

    override fun fromJson(reader: JsonReader): AdCreative {
        var adImage: Photo? = null
        var snippet: Snippet? = null
        // Bit 1 stands for snippet, the second constructor parameter. It stays set when the key is
        // absent, so the constructor's default for snippet is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adImage = photoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adImage", "ad_image", reader)
                }
                1 -> {
                    snippet = nullableSnippetAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFD is -1 with bit 1 (0x2) cleared, meaning snippet was read, possibly as null.
        // For example, an object holding only ad_image leaves mask0 at -1 and goes through the
        // defaults constructor.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AdCreative(
                adImage = adImage ?: throw Util.missingProperty("adImage", "ad_image", reader),
                snippet = snippet
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AdCreative> = this.constructorRef
                ?: AdCreative::class.java.getDeclaredConstructor(Photo::class.java, Snippet::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments are the two values, the mask, and null for the marker parameter.
            // adImage is checked before the call, so its absence is reported by the name ad_image.
            localConstructor.newInstance(
                adImage ?: throw Util.missingProperty("adImage", "ad_image", reader),
                snippet,
                mask0,
                null
            )
        }
    }

    /**
     * Writes both keys in a fixed order. A null snippet is passed on to the writer, which emits or
     * omits it according to its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AdCreative?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_image")
        photoAdapter.toJson(writer, value_.adImage)
        writer.name("snippet")
        nullableSnippetAdapter.toJson(writer, value_.snippet)
        writer.endObject()
    }
}
