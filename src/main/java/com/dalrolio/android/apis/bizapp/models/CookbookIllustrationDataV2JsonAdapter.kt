/*
 * Converts between JSON objects and CookbookIllustrationDataV2 using Moshi's streaming reader and
 * writer. fromJson matches each key against the fixed options table and passes the value to the
 * sub-adapter for that field. It also records in a bit mask whether the optional "name" key
 * appeared. After the object closes, it calls either the primary constructor or a reflective
 * constructor that applies defaults, which it caches in constructorRef. toJson writes all three
 * keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CookbookIllustrationDataV2JsonAdapter(moshi: Moshi) : JsonAdapter<CookbookIllustrationDataV2>() {
    /**
     * The key order must match the when branches in fromJson, because selectName returns the
     * position of the matched key here, or -1 for an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dimensions",
        "url",
        "name",
    )

    private val requiredDimensionsV1Adapter: JsonAdapter<RequiredDimensionsV1> =
        moshi.adapter(RequiredDimensionsV1::class.java, emptySet(), "dimensions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<CookbookIllustrationDataV2>? = null

    override fun fromJson(reader: JsonReader): CookbookIllustrationDataV2 {
        // Bit i stands for constructor parameter i, and a set bit tells the synthetic constructor
        // to use that parameter's default. Starting at -1 sets every bit.
        var mask0 = -1
        reader.run {
            beginObject()
            var dimensions: RequiredDimensionsV1? = null
            var url: String? = null
            var name: String? = null
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                    // A required key that is present with a null value fails here with
                    // unexpectedNull. A key that is absent fails later with missingProperty, after
                    // endObject.
                    0 -> {
                        dimensions = requiredDimensionsV1Adapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "dimensions", "dimensions", this)
                    }
                    1 -> {
                        url = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("url", "url", this)
                    }
                    2 -> {
                        name = nullableStringAdapter.fromJson(this)
                        // Clears bit 2 (name is parameter index 2) even when the JSON value is
                        // null, so an explicit null is kept rather than replaced by the default.
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                }
            }
            endObject()
            // 0xfffffffb is -1 with bit 2 off, so this matches only when name was present. For a
            // body holding only dimensions and url, mask0 stays -1 and the else branch runs.
            return if (mask0 == 0xfffffffb.toInt()) {
                CookbookIllustrationDataV2(dimensions ?: throw Util.missingProperty("dimensions", "dimensions", this),
                        url ?: throw Util.missingProperty("url", "url", this), name)
            } else {
                // Some optional properties are missing: the synthetic constructor applies their defaults from the mask.
                val localConstructor: Constructor<CookbookIllustrationDataV2> = constructorRef ?: CookbookIllustrationDataV2::class.java.getDeclaredConstructor(RequiredDimensionsV1::class.java, String::class.java, java.lang.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
                // The trailing null fills the DefaultConstructorMarker parameter, and mask0 fills
                // the Int parameter before it.
                localConstructor.newInstance(dimensions ?: throw Util.missingProperty("dimensions", "dimensions", this), url ?: throw Util.missingProperty("url", "url", this), name, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CookbookIllustrationDataV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("dimensions")
            requiredDimensionsV1Adapter.toJson(this, value_.dimensions)
            name("url")
            stringAdapter.toJson(this, value_.url)
            name("name")
            nullableStringAdapter.toJson(this, value_.name)
            endObject()
        }
    }

    /**
     * 48 is the exact length of "GeneratedJsonAdapter(CookbookIllustrationDataV2)": 21 characters
     * of prefix, 26 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CookbookIllustrationDataV2").append(')')
    }
}
