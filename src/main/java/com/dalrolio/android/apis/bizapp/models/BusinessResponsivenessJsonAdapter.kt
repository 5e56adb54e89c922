/*
 * Converts BusinessResponsiveness to and from JSON objects with Moshi, reading the seven
 * snake_case keys into local variables before building the model. The per-type adapters are
 * fetched from the Moshi instance once, at construction, and are shared by fromJson and toJson.
 * fromJson records in a bit mask which optional keys appeared. When all six appeared it calls the
 * primary constructor; otherwise it calls the Kotlin defaults constructor, found by reflection and
 * cached in constructorRef. id must be present and non-null, while every other property may be
 * absent or null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.models.BusinessResponsiveness.ResponseRateQualityEnum
import com.dalrolio.android.apis.bizapp.models.BusinessResponsiveness.ResponseTimeQualityEnum
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class BusinessResponsivenessJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessResponsiveness>() {

    /**
     * selectName returns the index of a matched name in this list, or -1 if none matches. The
     * order here must therefore match the branch numbers in fromJson and the bit positions in its
     * mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "response_rate_quality",
        "response_rate_text",
        "response_rate_value",
        "response_time_quality",
        "response_time_text",
        "response_time_value"
    )

    /**
     * The last argument is the property name Moshi uses when reporting a failed adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      setOf(),
      "id"
    )

    private val nullableResponseRateQualityEnumAdapter:
        JsonAdapter<ResponseRateQualityEnum?> =
        moshi.adapter(ResponseRateQualityEnum::class.java, setOf(),
        "responseRateQuality")

    /**
     * Shared by responseRateText and responseTimeText.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(), "responseRateText")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java,
        setOf(), "responseRateValue")

    private val nullableResponseTimeQualityEnumAdapter:
        JsonAdapter<ResponseTimeQualityEnum?> =
        moshi.adapter(ResponseTimeQualityEnum::class.java, setOf(),
        "responseTimeQuality")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can map to a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        setOf(), "responseTimeValue")

    /**
     * Holds the reflected defaults constructor once it has been looked up. Volatile makes a stored
     * value visible to other threads, and two threads racing here at worst repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BusinessResponsiveness>? = null

    override fun fromJson(reader: JsonReader): BusinessResponsiveness {
        var id: String? = null
        var responseRateQuality: ResponseRateQualityEnum? = null
        var responseRateText: String? = null
        var responseRateValue: BigDecimal? = null
        var responseTimeQuality: ResponseTimeQualityEnum? = null
        var responseTimeText: String? = null
        var responseTimeValue: Int? = null
        // Each cleared bit marks an optional property that was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A present but null id fails here, while an absent id fails later with
                    // missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    responseRateQuality = nullableResponseRateQualityEnumAdapter.fromJson(reader)
                    // Bit n is cleared for option index n, for indices 1 to 6. Bit 0, for id, is
                    // never cleared. An explicit JSON null still counts as read.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    responseRateText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    responseRateValue = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    responseTimeQuality = nullableResponseTimeQualityEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    responseTimeText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    responseTimeValue = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff81 is -1 with bits 1 to 6 (0x7e) cleared, meaning every optional key was seen.
        // For example, a body with only id and response_rate_text leaves mask0 at 0xfffffffb, so
        // the else branch runs.
        if (mask0 == 0xffffff81.toInt()) {
            // All optional properties were read, so the primary constructor can be used.
            return BusinessResponsiveness(
                id = id ?: throw Util.missingProperty("id", "id",
                reader),
                responseRateQuality = responseRateQuality,
                responseRateText = responseRateText,
                responseRateValue = responseRateValue,
                responseTimeQuality = responseTimeQuality,
                responseTimeText = responseTimeText,
                responseTimeValue = responseTimeValue,
            )
        } else {
            // The synthetic constructor fills in defaults for the properties that were not read.
            @Suppress("UNCHECKED_CAST") val localConstructor:
            Constructor<BusinessResponsiveness> = this.constructorRef ?:
            BusinessResponsiveness::class.java.getDeclaredConstructor(
            String::class.java, ResponseRateQualityEnum::class.java, String::class.java,
                    BigDecimal::class.java, ResponseTimeQualityEnum::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            val _idResult = id ?: throw Util.missingProperty("id", "id", reader)
            // Bits still set in the mask tell the defaults constructor which arguments to replace
            // with their declared defaults, which here are null.
            val _mask0 = mask0
            // The trailing marker argument of the defaults constructor, passed as null.
            val _arg8: Any? = null
            return localConstructor.newInstance(
                _idResult,
                responseRateQuality,
                responseRateText,
                responseRateValue,
                responseTimeQuality,
                responseTimeText,
                responseTimeValue,
                _mask0,
                _arg8
            )
        }
    }

    /**
     * Writes all seven names in a fixed order even when a value is null; whether null entries
     * reach the output depends on the writer's serializeNulls setting. A null model is rejected,
     * so callers that need to write null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BusinessResponsiveness?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("response_rate_quality")
        nullableResponseRateQualityEnumAdapter.toJson(writer, value_.responseRateQuality)
        writer.name("response_rate_text")
        nullableStringAdapter.toJson(writer, value_.responseRateText)
        writer.name("response_rate_value")
        nullableBigDecimalAdapter.toJson(writer, value_.responseRateValue)
        writer.name("response_time_quality")
        nullableResponseTimeQualityEnumAdapter.toJson(writer, value_.responseTimeQuality)
        writer.name("response_time_text")
        nullableStringAdapter.toJson(writer, value_.responseTimeText)
        writer.name("response_time_value")
        nullableIntAdapter.toJson(writer, value_.responseTimeValue)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact length of the result: 21 for the prefix, 22 for the class name and 1 for
        // the closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("BusinessResponsiveness").append(')')
        }
    }
}
