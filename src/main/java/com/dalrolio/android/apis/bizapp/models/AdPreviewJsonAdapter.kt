/*
 * Converts AdPreview to and from a JSON object with the keys ad_creative, business and cta_text.
 * The two nested objects are read and written by the adapters Moshi returns for AdCreative and
 * AdCreativeBusiness, so errors from those nested reads propagate out of this fromJson. cta_text
 * is optional and goes through an adapter looked up with the qualifier annotations of one of this
 * class's fields. A mask bit records whether cta_text was present, which chooses between the
 * direct constructor and a reflective defaults constructor that is cached after its first lookup.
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

class AdPreviewJsonAdapter(moshi: Moshi) : JsonAdapter<AdPreview>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ad_creative", "business", "cta_text")

    private val adCreativeAdapter: JsonAdapter<AdCreative> = moshi.adapter(AdCreative::class.java, emptySet(), "adCreative")

    private val adCreativeBusinessAdapter: JsonAdapter<AdCreativeBusiness> = moshi.adapter(AdCreativeBusiness::class.java, emptySet(), "business")

    /**
     * Types.getFieldJsonQualifierAnnotations reads the qualifier annotations back from this field
     * by its name. Renaming the field without changing that string, or removing the annotation,
     * therefore changes which adapter Moshi returns for cta_text.
     */
    @XNullable
    private val nullableStringAtXNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Types.getFieldJsonQualifierAnnotations(AdPreviewJsonAdapter::class.java, "nullableStringAtXNullableAdapter"), "ctaText")

    @Volatile
    private var constructorRef: Constructor<AdPreview>? = null

    /**
     * 31 is the length of GeneratedJsonAdapter(AdPreview): 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AdPreview").append(')')
    }

    override fun fromJson(reader: JsonReader): AdPreview {
        var adCreative: AdCreative? = null
        var business: AdCreativeBusiness? = null
        var ctaText: String? = null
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
                    adCreative = adCreativeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adCreative", "ad_creative", reader)
                }
                1 -> {
                    business = adCreativeBusinessAdapter.fromJson(reader) ?: throw Util.unexpectedNull("business", "business", reader)
                }
                2 -> {
                    ctaText = nullableStringAtXNullableAdapter.fromJson(reader)
                    // 0xFFFFFFFB is -1 with bit 2 (0x4) cleared. ctaText is the third constructor
                    // parameter, so bit 2 marks it as supplied, even when the value was null.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor is called directly only when cta_text was read. Otherwise mask0 stays
        // -1, and its set bit 2 tells the defaults constructor to use ctaText's declared default
        // of null.
        return if (mask0 == 0xFFFFFFFB.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AdPreview(
                adCreative = adCreative ?: throw Util.missingProperty("adCreative", "ad_creative", reader),
                business = business ?: throw Util.missingProperty("business", "business", reader),
                ctaText = ctaText
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AdPreview> = this.constructorRef
                ?: AdPreview::class.java.getDeclaredConstructor(AdCreative::class.java,
                        AdCreativeBusiness::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments follow the looked-up types: the three values, the mask, then null for
            // the marker. The two required objects are checked first, so a missing key throws
            // missingProperty before reflection runs.
            localConstructor.newInstance(
                adCreative ?: throw Util.missingProperty("adCreative", "ad_creative", reader),
                business ?: throw Util.missingProperty("business", "business", reader),
                ctaText,
                mask0,
                null
            )
        }
    }

    /**
     * Writes the three keys in the same order as options. A null ctaText reaches the qualified
     * adapter and then the writer, whose serializeNulls setting decides whether cta_text is
     * emitted.
     */
    override fun toJson(writer: JsonWriter, value_: AdPreview?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_creative")
        adCreativeAdapter.toJson(writer, value_.adCreative)
        writer.name("business")
        adCreativeBusinessAdapter.toJson(writer, value_.business)
        writer.name("cta_text")
        nullableStringAtXNullableAdapter.toJson(writer, value_.ctaText)
        writer.endObject()
    }
}
