/*
 * Reads and writes CookbookTooltipDataV1 as a JSON object through Moshi, with three required
 * fields (body text, direction, type) and two optional ones. fromJson fills local variables key by
 * key and records in a mask which optional keys appeared. It then builds the object directly when
 * both optional keys were seen; otherwise it uses the reflective default-arguments constructor
 * cached in constructorRef. toJson emits all five keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CookbookTooltipDataV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<CookbookTooltipDataV1>() {
    /**
     * The names are matched by index in fromJson, so the order here must match the when cases and
     * the mask bit numbers there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body_html_text", "direction",
            "type", "dismiss_time", "title_html_text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bodyHtmlText")

    private val directionEnumAdapter: JsonAdapter<CookbookTooltipDataV1.DirectionEnum> =
            moshi.adapter(CookbookTooltipDataV1.DirectionEnum::class.java, emptySet(), "direction")

    private val typeEnumAdapter: JsonAdapter<CookbookTooltipDataV1.TypeEnum> =
            moshi.adapter(CookbookTooltipDataV1.TypeEnum::class.java, emptySet(), "type")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "dismissTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "titleHtmlText")

    /**
     * The reflective lookup is performed only when some parse lacks an optional key, and then
     * kept; volatile makes the cached reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<CookbookTooltipDataV1>? = null

    override fun fromJson(reader: JsonReader): CookbookTooltipDataV1 {
        var bodyHtmlText: String? = null
        var direction: CookbookTooltipDataV1.DirectionEnum? = null
        var type: CookbookTooltipDataV1.TypeEnum? = null
        var dismissTime: Int? = null
        var titleHtmlText: String? = null
        // Each cleared bit marks an optional parameter that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each of the three required keys rejects an explicit JSON null here, before the
                // object is finished.
                0 -> bodyHtmlText = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bodyHtmlText", "body_html_text", reader)
                1 -> direction = directionEnumAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("direction", "direction", reader)
                2 -> type = typeEnumAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // dismissTime sits at constructor index 3, so bit 3 (value 8) is cleared even when
                // the JSON value is null.
                3 -> {
                    dismissTime = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                // titleHtmlText is index 4, clearing bit 4 (value 16); a repeated key overwrites
                // the earlier value.
                4 -> {
                    titleHtmlText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unrecognized keys and their entire values are consumed and ignored, so extra
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // Only bits 3 and 4 can be cleared, and -1 minus 8 + 16 = 24 is 0xffffffe7; the required
        // fields use no mask bits.
        if (mask == 0xffffffe7.toInt()) {
            // All optional parameters were read, so the constructor is called directly
            return CookbookTooltipDataV1(
                    bodyHtmlText = bodyHtmlText ?: throw
                            Util.missingProperty("bodyHtmlText", "body_html_text", reader),
                direction = direction ?: throw Util.missingProperty("direction",
                        "direction", reader),
                type = type ?: throw Util.missingProperty("type",
                        "type", reader),
                    dismissTime = dismissTime,
                    titleHtmlText = titleHtmlText
            )
        } else {
            // Missing optional parameters get their defaults through the synthetic constructor
            val localConstructor: Constructor<CookbookTooltipDataV1> = this.constructorRef
                    ?: CookbookTooltipDataV1::class.java.getDeclaredConstructor(String::class.java,
                            CookbookTooltipDataV1.DirectionEnum::class.java,
                            CookbookTooltipDataV1.TypeEnum::class.java, Int::class.javaObjectType,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask's set bits choose which of dismissTime and titleHtmlText fall back to their
            // null defaults; for example, JSON with title_html_text but no dismiss_time passes
            // 0xfffffff7... wait, clearing bit 4 gives 0xffffffef, so dismissTime defaults. The
            // final null is the DefaultConstructorMarker argument.
            return localConstructor.newInstance(
                    bodyHtmlText ?: throw
                            Util.missingProperty("bodyHtmlText", "body_html_text", reader),
                direction ?: throw Util.missingProperty("direction",
                        "direction", reader),
                type ?: throw Util.missingProperty("type",
                        "type", reader),
                    dismissTime,
                    titleHtmlText,
                    mask,
                    null
            )
        }
    }

    /**
     * A null value is refused rather than written; wrapping the adapter with nullSafe() handles
     * nulls instead.
     */
    override fun toJson(writer: JsonWriter, value_: CookbookTooltipDataV1?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body_html_text")
        stringAdapter.toJson(writer, value_.bodyHtmlText)
        writer.name("direction")
        directionEnumAdapter.toJson(writer, value_.direction)
        writer.name("type")
        typeEnumAdapter.toJson(writer, value_.type)
        writer.name("dismiss_time")
        nullableIntAdapter.toJson(writer, value_.dismissTime)
        writer.name("title_html_text")
        nullableStringAdapter.toJson(writer, value_.titleHtmlText)
        writer.endObject()
    }

    /**
     * 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for "CookbookTooltipDataV1", and
     * 1 for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CookbookTooltipDataV1").append(')')

    }
}
