/*
 * Reads and writes UtmParameters as a JSON object through Moshi, and every field goes through one
 * shared nullable string adapter. fromJson matches each key against a fixed options table by index
 * and records in a bit mask which fields appeared. If every key appeared, it builds the object
 * with the ordinary constructor. If any key was absent, it uses the Kotlin defaults constructor,
 * found by reflection and cached in constructorRef. toJson writes the same five keys in a fixed
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UtmParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UtmParameters>() {
    /**
     * The position of a name in this list is the number selectName returns and the bit it clears
     * in the mask. The order must therefore match the when branches and the constructor
     * parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("utm_campaign", "utm_content",
        "utm_medium", "utm_source", "utm_term")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "utmCampaign")

    /**
     * Looked up on the first read that lacks some key, then reused. It is volatile so that a
     * constructor stored by one thread is seen by others. A second lookup running at the same time
     * just stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UtmParameters>? = null

    override fun fromJson(reader: JsonReader): UtmParameters {
        reader.beginObject()
        var utmCampaign: String? = null
        var utmContent: String? = null
        var utmMedium: String? = null
        var utmSource: String? = null
        var utmTerm: String? = null
        // Each property read from JSON clears its bit
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    utmCampaign = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    utmContent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    utmMedium = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    utmSource = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    utmTerm = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name must be
                    // skipped before its value. Unknown keys are ignored instead of failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five low bits cleared means every key appeared. Example: JSON with only utm_source
        // leaves mask 0xfffffff7, so the else branch runs, and bits 0, 1, 2 and 4 stay set to mark
        // defaults.
        if (mask == 0xffffffe0.toInt()) {
            return UtmParameters(
                utmCampaign = utmCampaign,
                utmContent = utmContent,
                utmMedium = utmMedium,
                utmSource = utmSource,
                utmTerm = utmTerm
            )
        } else {
            // Missing properties take their defaults through the synthetic defaults constructor
            val localConstructor: Constructor<UtmParameters> = this.constructorRef
                ?: UtmParameters::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                utmCampaign,
                utmContent,
                utmMedium,
                utmSource,
                utmTerm,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UtmParameters?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("utm_campaign")
        nullableStringAdapter.toJson(writer, value.utmCampaign)
        writer.name("utm_content")
        nullableStringAdapter.toJson(writer, value.utmContent)
        writer.name("utm_medium")
        nullableStringAdapter.toJson(writer, value.utmMedium)
        writer.name("utm_source")
        nullableStringAdapter.toJson(writer, value.utmSource)
        writer.name("utm_term")
        nullableStringAdapter.toJson(writer, value.utmTerm)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UtmParameters").append(')')
    }
}
