/*
 * Converts CookbookToastDataV1 to and from a JSON object using adapters fetched from the Moshi
 * instance at construction. fromJson matches each key to an options index, reads its value, and
 * clears a bit in an int mask for each optional key it sees. If all three optional keys were
 * present, it calls the primary constructor. Otherwise it calls the Kotlin default-arguments
 * constructor, which is found by reflection and cached in constructorRef. toJson writes the five
 * properties in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CookbookToastDataV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<CookbookToastDataV1>() {
    /**
     * The position of each name here is the case number in fromJson's when, so reordering names
     * means renumbering those cases and their mask bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_primary_plain_text",
            "state", "duration", "icon_left", "message_secondary_html_text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "messagePrimaryPlainText")

    /**
     * A JSON null for state comes back as null here, and fromJson turns that into an
     * unexpectedNull error.
     */
    private val stateEnumAdapter: JsonAdapter<CookbookToastDataV1.StateEnum> = moshi.adapter(CookbookToastDataV1.StateEnum::class.java, emptySet(), "state")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "duration")

    private val nullableCookbookIconDataV2Adapter: JsonAdapter<CookbookIconDataV2?> =
            moshi.adapter(CookbookIconDataV2::class.java, emptySet(), "iconLeft")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "messageSecondaryHtmlText")

    @Volatile
    private var constructorRef: Constructor<CookbookToastDataV1>? = null

    override fun fromJson(reader: JsonReader): CookbookToastDataV1 {
        var messagePrimaryPlainText: String? = null
        var state: CookbookToastDataV1.StateEnum? = null
        var duration: Int? = null
        var iconLeft: CookbookIconDataV2? = null
        var messageSecondaryHtmlText: String? = null
        // Each cleared bit marks an optional parameter that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key given as JSON null fails right away, while an absent required key
                // only fails after the loop through missingProperty.
                0 -> messagePrimaryPlainText = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("messagePrimaryPlainText", "message_primary_plain_text", reader)
                1 -> state = stateEnumAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)
                // duration is constructor parameter 2, so bit 2 (value 4) is cleared; an explicit
                // JSON null still clears it, so null is passed rather than the default.
                2 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    iconLeft = nullableCookbookIconDataV2Adapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                // messageSecondaryHtmlText clears bit 4 (value 16); if a key repeats, the last
                // value wins and the bit simply stays cleared.
                4 -> {
                    messageSecondaryHtmlText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // An unknown key is dropped whole: skipName consumes the name and skipValue
                    // consumes the value, including any nested object.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // Clearing bits 2, 3 and 4 from -1 removes 4 + 8 + 16 = 28, which gives 0xffffffe3.
        if (mask == 0xffffffe3.toInt()) {
            // All optional parameters were read, so the constructor is called directly
            return CookbookToastDataV1(
                    messagePrimaryPlainText = messagePrimaryPlainText ?: throw
                            Util.missingProperty("messagePrimaryPlainText", "message_primary_plain_text", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                    duration = duration,
                    iconLeft = iconLeft,
                    messageSecondaryHtmlText = messageSecondaryHtmlText
            )
        } else {
            // Missing optional parameters get their defaults through the synthetic constructor
            val localConstructor: Constructor<CookbookToastDataV1> = this.constructorRef
                    ?: CookbookToastDataV1::class.java.getDeclaredConstructor(String::class.java,
                            CookbookToastDataV1.StateEnum::class.java, Int::class.javaObjectType,
                            CookbookIconDataV2::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each bit still set makes that parameter take its declared default, and the trailing
            // null fills the DefaultConstructorMarker slot; JSON with only the two required keys
            // leaves bits 2–4 set, so all three optionals get null.
            return localConstructor.newInstance(
                    messagePrimaryPlainText ?: throw
                            Util.missingProperty("messagePrimaryPlainText", "message_primary_plain_text", reader),
                state ?: throw Util.missingProperty("state", "state", reader),
                    duration,
                    iconLeft,
                    messageSecondaryHtmlText,
                    mask,
                    null
            )
        }
    }

    /**
     * Nullable properties are written too; whether name/null pairs appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CookbookToastDataV1?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_primary_plain_text")
        stringAdapter.toJson(writer, value_.messagePrimaryPlainText)
        writer.name("state")
        stateEnumAdapter.toJson(writer, value_.state)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("icon_left")
        nullableCookbookIconDataV2Adapter.toJson(writer, value_.iconLeft)
        writer.name("message_secondary_html_text")
        nullableStringAdapter.toJson(writer, value_.messageSecondaryHtmlText)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length: "GeneratedJsonAdapter(" (21) plus "CookbookToastDataV1"
     * (19) plus ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CookbookToastDataV1").append(')')

    }
}
