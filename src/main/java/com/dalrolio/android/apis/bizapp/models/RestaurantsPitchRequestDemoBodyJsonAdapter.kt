/*
 * Converts RestaurantsPitchRequestDemoBody to and from a JSON object with Moshi. fromJson reads
 * the object once and matches each key by its index in options. A required string throws at once
 * on an explicit null, and throws again after the loop if it never appeared. Each of the seven
 * optional values clears its own bit in mask0 as it is read. If all seven optional keys were
 * present, the plain constructor is called; otherwise the default-arguments constructor is found
 * by reflection once, cached in constructorRef and given the mask so absent values take their
 * defaults. toJson writes all thirteen keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RestaurantsPitchRequestDemoBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RestaurantsPitchRequestDemoBody>() {
    /**
     * Index order here must match the when branches below: 0–5 are the required keys and 6–12 the
     * optional ones, so a new key needs a new index, a new branch and a new mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("biz_name",
        "biz_user_id",
        "email",
        "first_name",
        "last_name",
        "phone_number",
        "additional_lead_source",
        "survey_answers",
        "utm_campaign",
        "utm_content",
        "utm_medium",
        "utm_source",
        "utm_term")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bizName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "additionalLeadSource")

    /**
     * newParameterizedType builds a Map<String, String> type for the lookup, so Moshi resolves a
     * map adapter that reads both keys and values as strings.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
        String::class.java), emptySet(), "surveyAnswers")

    /**
     * Volatile makes a cached constructor visible across threads; concurrent first calls may each
     * look it up, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<RestaurantsPitchRequestDemoBody>? = null

    public override fun fromJson(reader: JsonReader): RestaurantsPitchRequestDemoBody {
        var bizName: String? = null
        var bizUserId: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        var additionalLeadSource: String? = null
        var surveyAnswers: Map<String, String>? = null
        var utmCampaign: String? = null
        var utmContent: String? = null
        var utmMedium: String? = null
        var utmSource: String? = null
        var utmTerm: String? = null
        // Each optional value that was read clears its bit; set bits fall back to defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value throws here through unexpectedNull; a
                // key that never appears is caught only after the loop, through missingProperty.
                0 -> bizName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bizName", "biz_name", reader)

                1 -> bizUserId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bizUserId", "biz_user_id", reader)

                2 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)

                3 -> firstName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstName", "first_name", reader)

                4 -> lastName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastName", "last_name", reader)

                5 -> phoneNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)

                6 -> {
                    additionalLeadSource = nullableStringAdapter.fromJson(reader)
                    // 0xffffffbf is -1 with bit 6 (value 64) cleared, matching
                    // additionalLeadSource as the seventh constructor parameter.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    surveyAnswers = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    utmCampaign = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    utmContent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    utmMedium = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    utmSource = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    utmTerm = nullableStringAdapter.fromJson(reader)
                    // Bit 12 (value 4096) belongs to utmTerm, the last optional parameter.
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe03f is -1 with bits 6–12 cleared, which is reached only when all seven optional
        // keys were read; if only utm_term is missing, bit 12 stays set, the mask is 0xfffff03f
        // and the else branch runs.
        if (mask0 == 0xffffe03f.toInt()) {
            return RestaurantsPitchRequestDemoBody(
                bizName = bizName ?: throw Util.missingProperty("bizName", "biz_name", reader),
                bizUserId = bizUserId ?: throw Util.missingProperty("bizUserId", "biz_user_id", reader),
                email = email ?: throw Util.missingProperty("email", "email", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
                additionalLeadSource = additionalLeadSource,
                surveyAnswers = surveyAnswers,
                utmCampaign = utmCampaign,
                utmContent = utmContent,
                utmMedium = utmMedium,
                utmSource = utmSource,
                utmTerm = utmTerm
            )
        } else {
            // Missing values go through the synthetic constructor that applies the defaults
            val localConstructor: Constructor<RestaurantsPitchRequestDemoBody> =
                this.constructorRef ?: RestaurantsPitchRequestDemoBody::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, MutableMap::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments must follow the parameter types listed above: the thirteen properties in
            // declaration order, then the mask, then null for the marker parameter; required
            // values are still checked here.
            return localConstructor.newInstance(
                bizName ?: throw Util.missingProperty("bizName", "biz_name", reader),
                bizUserId ?: throw Util.missingProperty("bizUserId", "biz_user_id", reader),
                email ?: throw Util.missingProperty("email", "email", reader),
                firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
                lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
                phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
                additionalLeadSource,
                surveyAnswers,
                utmCampaign,
                utmContent,
                utmMedium,
                utmSource,
                utmTerm,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: RestaurantsPitchRequestDemoBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order whatever order they were read in, and optional
        // properties go through the nullable adapters even when null.
        writer.beginObject()
        writer.name("biz_name")
        stringAdapter.toJson(writer, value.bizName)
        writer.name("biz_user_id")
        stringAdapter.toJson(writer, value.bizUserId)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("additional_lead_source")
        nullableStringAdapter.toJson(writer, value.additionalLeadSource)
        writer.name("survey_answers")
        nullableMapOfStringStringAdapter.toJson(writer, value.surveyAnswers)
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

    /**
     * Capacity 53 is the exact length: 21 for the prefix, 31 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("RestaurantsPitchRequestDemoBody").append(')') }
}
