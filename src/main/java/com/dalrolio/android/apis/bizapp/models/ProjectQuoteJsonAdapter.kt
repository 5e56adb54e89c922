/*
 * Converts ProjectQuote to and from a JSON object with Moshi, mapping snake_case keys to its
 * properties. fromJson matches each key against a fixed option list and hands the value to a
 * delegate adapter that was obtained from the Moshi instance at construction. It also records in a
 * bit mask which optional properties were seen. That mask then picks between the primary
 * constructor and a defaults constructor found by reflection and cached for later calls. toJson
 * writes all nine keys in a fixed order through the same delegates.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectQuote>() {
    /**
     * The index of each name here is the value selectName returns, so this order must stay in step
     * with the when branches in fromJson and with the mask bits they clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quote_type", "availability", "fixed_amount",
            "max_amount", "meeting_place", "min_amount", "payment_frequency", "project_id", "text")

    private val postQuoteTypeEnumAdapter: JsonAdapter<PostQuoteTypeEnum> =
            moshi.adapter(PostQuoteTypeEnum::class.java, emptySet(), "quoteType")

    private val nullableQuoteAvailabilityAdapter: JsonAdapter<QuoteAvailability?> =
            moshi.adapter(QuoteAvailability::class.java, emptySet(), "availability")

    /**
     * One Amount delegate serves fixed_amount, max_amount and min_amount alike.
     */
    private val nullableAmountAdapter: JsonAdapter<Amount?> =
            moshi.adapter(Amount::class.java, emptySet(), "fixedAmount")

    private val nullableMeetingPlaceEnumAdapter: JsonAdapter<ProjectQuote.MeetingPlaceEnum?> =
            moshi.adapter(ProjectQuote.MeetingPlaceEnum::class.java, emptySet(), "meetingPlace")

    private val nullablePaymentFrequencyEnumAdapter: JsonAdapter<ProjectQuote.PaymentFrequencyEnum?> =
            moshi.adapter(ProjectQuote.PaymentFrequencyEnum::class.java, emptySet(), "paymentFrequency")

    /**
     * Shared by project_id and text.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "projectId")

    /**
     * Filled on the first parse that lacks an optional key, so the reflective lookup runs once per
     * adapter; volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ProjectQuote>? = null

    override fun fromJson(reader: JsonReader): ProjectQuote {
        reader.beginObject()
        var quoteType: PostQuoteTypeEnum? = null
        var availability: QuoteAvailability? = null
        var fixedAmount: Amount? = null
        var maxAmount: Amount? = null
        var meetingPlace: ProjectQuote.MeetingPlaceEnum? = null
        var minAmount: Amount? = null
        var paymentFrequency: ProjectQuote.PaymentFrequencyEnum? = null
        var projectId: String? = null
        var text: String? = null
        // Starts with every bit set; bit n stands for constructor parameter n, and a set bit asks
        // the defaults constructor to use that parameter's default. quoteType is parameter 0, is
        // required, and never clears its bit.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    quoteType = postQuoteTypeEnumAdapter.fromJson(reader)
                    if (quoteType == null) {
                        // An explicit null for quote_type fails here; an absent key is caught
                        // after the loop by missingProperty.
                        throw Util.unexpectedNull("quoteType", "quote_type", reader)
                    }
                }
                1 -> {
                    availability = nullableQuoteAvailabilityAdapter.fromJson(reader)
                    // Clears bit 1, since 0xfffffffd is -1 without 0x2; an explicit JSON null
                    // still clears it, so null is passed instead of the declared default.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    fixedAmount = nullableAmountAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    maxAmount = nullableAmountAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    meetingPlace = nullableMeetingPlaceEnumAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    minAmount = nullableAmountAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    paymentFrequency = nullablePaymentFrequencyEnumAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    projectId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    // Bit 8 belongs to the last optional parameter; once all eight optional keys
                    // are read the mask is 0xfffffe01, with only bit 0 and bits 9 and up still
                    // set.
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()

        // All optional properties present: call the primary constructor; otherwise let the
        // defaults constructor fill in the ones whose bits are still set.
        return if (mask == 0xfffffe01.toInt()) {
            ProjectQuote(
                quoteType = quoteType ?: throw Util.missingProperty("quoteType", "quote_type", reader),
                availability = availability,
                fixedAmount = fixedAmount,
                maxAmount = maxAmount,
                meetingPlace = meetingPlace,
                minAmount = minAmount,
                paymentFrequency = paymentFrequency,
                projectId = projectId,
                text = text
            )
        } else {
            // The parameter list is the nine property types in declaration order plus the Int mask
            // and the marker type, so it must change whenever ProjectQuote's constructor does.
            val constructor = this.constructorRef ?: ProjectQuote::class.java.getDeclaredConstructor(
                    PostQuoteTypeEnum::class.java,
                    QuoteAvailability::class.java, Amount::class.java, Amount::class.java,
                    ProjectQuote.MeetingPlaceEnum::class.java, Amount::class.java,
                    ProjectQuote.PaymentFrequencyEnum::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // For example, JSON with only quote_type and text leaves bits 1 to 7 set, giving mask
            // 0xfffffeff, so those seven properties take their declared defaults; the trailing
            // null fills the marker parameter.
            constructor.newInstance(
                quoteType ?: throw Util.missingProperty("quoteType", "quote_type", reader),
                availability, fixedAmount, maxAmount, meetingPlace, minAmount, paymentFrequency, projectId, text,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ProjectQuote?) {
        // A null value is refused; callers that need null output must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether null entries appear in the
        // output is left to the writer's null handling.
        writer.beginObject()
        writer.name("quote_type")
        postQuoteTypeEnumAdapter.toJson(writer, value.quoteType)
        writer.name("availability")
        nullableQuoteAvailabilityAdapter.toJson(writer, value.availability)
        writer.name("fixed_amount")
        nullableAmountAdapter.toJson(writer, value.fixedAmount)
        writer.name("max_amount")
        nullableAmountAdapter.toJson(writer, value.maxAmount)
        writer.name("meeting_place")
        nullableMeetingPlaceEnumAdapter.toJson(writer, value.meetingPlace)
        writer.name("min_amount")
        nullableAmountAdapter.toJson(writer, value.minAmount)
        writer.name("payment_frequency")
        nullablePaymentFrequencyEnumAdapter.toJson(writer, value.paymentFrequency)
        writer.name("project_id")
        nullableStringAdapter.toJson(writer, value.projectId)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length of the result: 21 characters for the prefix, 12 for the type
     * name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ProjectQuote").append(')')
    }
}
