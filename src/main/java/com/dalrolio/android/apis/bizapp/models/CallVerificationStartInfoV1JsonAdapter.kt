/*
 * Reads and writes CallVerificationStartInfoV1 as a JSON object of seven optional string keys, all
 * handled by one nullable String adapter. fromJson clears one mask bit per key it finds and uses
 * the direct constructor only when all seven appeared. Otherwise it calls a cached
 * default-argument constructor that supplies defaults for the missing keys. toJson always writes
 * the seven names in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CallVerificationStartInfoV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<CallVerificationStartInfoV1>() {
    /**
     * The index order matches the when branches and the mask bits: utm_campaign is index 0 and bit
     * 0, phone_number_extension is index 6 and bit 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("utm_campaign", "utm_content",
        "utm_medium", "utm_source", "utm_term", "phone_number", "phone_number_extension")

    /**
     * Shared by all seven properties, since each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "utmCampaign")

    /**
     * Filled by the first fromJson call that needs defaults and reused by later reads.
     */
    @Volatile
    private var constructorRef: Constructor<CallVerificationStartInfoV1>? = null

    override fun fromJson(reader: JsonReader): CallVerificationStartInfoV1 {
        var utmCampaign: String? = null
        var utmContent: String? = null
        var utmMedium: String? = null
        var utmSource: String? = null
        var utmTerm: String? = null
        var phoneNumber: String? = null
        var phoneNumberExtension: String? = null
        // Starts as all ones; bit n is cleared when the key at index n is read, even if its value
        // is JSON null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their values, so extra fields never
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    utmCampaign = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    utmContent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    utmMedium = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    utmSource = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    utmTerm = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    phoneNumberExtension = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 has exactly bits 0 to 6 cleared, so all seven keys were present. With only
        // phone_number supplied, mask is 0xFFFFFFDF, and the reflective constructor uses defaults
        // for the six properties whose bits (0 to 4 and 6) are still set. Its parameter types must
        // stay in declaration order, followed by the primitive int mask and the marker type.
        return if (mask == 0xFFFFFF80.toInt()) CallVerificationStartInfoV1(
            utmCampaign = utmCampaign,
            utmContent = utmContent,
            utmMedium = utmMedium,
            utmSource = utmSource,
            utmTerm = utmTerm,
            phoneNumber = phoneNumber,
            phoneNumberExtension = phoneNumberExtension
        ) else (constructorRef ?: CallVerificationStartInfoV1::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }).newInstance(utmCampaign, utmContent, utmMedium, utmSource, utmTerm,
            phoneNumber, phoneNumberExtension, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CallVerificationStartInfoV1?) {
        // Null input throws instead of emitting JSON null; callers use nullSafe for nullable
        // values.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each run block ignores its receiver and runs its body once, so the nesting only writes
        // the name and value pairs in the order shown and does not change the output.
        writer.name("utm_campaign").run {
            nullableStringAdapter.toJson(writer, value_.utmCampaign).run {
                writer.name("utm_content").run {
                    nullableStringAdapter.toJson(writer, value_.utmContent).run {
                        writer.name("utm_medium").run {
                            nullableStringAdapter.toJson(writer, value_.utmMedium).run {
                                writer.name("utm_source").run {
                                    nullableStringAdapter.toJson(writer, value_.utmSource).run {
                                        writer.name("utm_term").run {
                                            nullableStringAdapter.toJson(writer, value_.utmTerm).run {
                                                writer.name("phone_number").run {
                                                    nullableStringAdapter.toJson(writer, value_.phoneNumber).run {
                                                        writer.name("phone_number_extension").run { nullableStringAdapter.toJson(writer, value_.phoneNumberExtension) }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Closes the object after all seven pairs, including those whose value is null.
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CallVerificationStartInfoV1)"
}
