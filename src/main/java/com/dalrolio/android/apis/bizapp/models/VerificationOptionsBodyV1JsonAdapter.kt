/*
 * Maps VerificationOptionsBodyV1 to and from a JSON object of eight optional keys. One nullable
 * string adapter handles seven fields, and a nullable boolean adapter handles sort_by_category.
 * Reading tracks in an eight-bit mask which keys appeared. It uses the plain constructor when all
 * keys appeared and the reflected defaults constructor otherwise. Writing calls name for all eight
 * keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VerificationOptionsBodyV1JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VerificationOptionsBodyV1>() {
    /**
     * Positions 0 to 7 here match the when branches and the mask bits. A new property needs a new
     * entry at its constructor position, a new bit, and a new parameter type in the constructor
     * lookup.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("utm_campaign", "utm_content",
        "utm_medium", "utm_source", "utm_term", "claim_id", "phone_number", "sort_by_category")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "utmCampaign")

    /**
     * The boxed Boolean class is used so that sort_by_category can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "sortByCategory")

    /**
     * Looked up once, on the first read that lacks some key, and then reused. Volatile makes the
     * stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<VerificationOptionsBodyV1>? = null

    override fun fromJson(reader: JsonReader): VerificationOptionsBodyV1 {
        reader.beginObject()
        var utmCampaign: String? = null
        // Each property read from JSON clears its bit
        var mask = -1
        var utmContent: String? = null
        var utmMedium: String? = null
        var utmSource: String? = null
        var utmTerm: String? = null
        var claimId: String? = null
        var phoneNumber: String? = null
        var sortByCategory: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and the
                    // value are skipped, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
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
                5 -> {
                    claimId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    // A JSON null here still clears bit 7, so null is passed explicitly. The
                    // result is the same as the default, which is also null.
                    sortByCategory = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means bits 0 to 7 are all cleared. Example: if only claim_id and phone_number
        // are present, the mask is 0xffffff9f, so the defaults constructor fills the other six
        // fields.
        if (mask == 0xffffff00.toInt()) {
            return VerificationOptionsBodyV1(
                utmCampaign = utmCampaign,
                utmContent = utmContent,
                utmMedium = utmMedium,
                utmSource = utmSource,
                utmTerm = utmTerm,
                claimId = claimId,
                phoneNumber = phoneNumber,
                sortByCategory = sortByCategory
            )
        } else {
            // Missing properties take their defaults through the synthetic defaults constructor
            val localConstructor: Constructor<VerificationOptionsBodyV1> = this.constructorRef
                ?: VerificationOptionsBodyV1::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments must follow the lookup above: the eight field values, then the mask, then
            // null for the marker.
            return localConstructor.newInstance(
                utmCampaign,
                utmContent,
                utmMedium,
                utmSource,
                utmTerm,
                claimId,
                phoneNumber,
                sortByCategory,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VerificationOptionsBodyV1?) {
        if (value == null) {
            // A null value is refused here. Callers that want null output wrap the adapter with
            // nullSafe.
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
        writer.name("claim_id")
        nullableStringAdapter.toJson(writer, value.claimId)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("sort_by_category")
        // Whether a null field is written or its name dropped depends on the writer's
        // serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value.sortByCategory)
        writer.endObject()
    }

    /**
     * 47 is the exact length: a 21-character prefix, a 25-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("VerificationOptionsBodyV1").append(')')
    }
}
