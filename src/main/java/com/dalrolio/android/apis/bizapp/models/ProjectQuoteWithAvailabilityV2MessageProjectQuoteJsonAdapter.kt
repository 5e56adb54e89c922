/*
 * Converts ProjectQuoteWithAvailabilityV2MessageProjectQuote objects to and from a JSON object
 * with nine snake_case keys. It uses one Moshi child adapter per field type, and the String and
 * Int adapters serve several fields each. fromJson reads keys in any order into local variables,
 * requires quote_type, and records in mask0 which optional keys appeared. It then builds the
 * object with the ordinary constructor when every optional key was seen. Otherwise it uses
 * Kotlin's synthetic default-argument constructor, found by reflection and cached in
 * constructorRef. toJson writes all nine keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class ProjectQuoteWithAvailabilityV2MessageProjectQuoteJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProjectQuoteWithAvailabilityV2MessageProjectQuote>() {
    /**
     * selectName returns the index of a key in this list, so the order here must match the branch
     * numbers in fromJson; a key not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quote_type", "availability",
            "biz_user_id", "currency_code", "fixed_amount", "max_amount", "meeting_place",
            "min_amount", "payment_frequency")

    /**
     * Unlike the adapters below, this one carries no XNullable qualifier, and fromJson rejects a
     * null result from it for quote_type.
     */
    private val postQuoteTypeEnumAdapter: JsonAdapter<PostQuoteTypeEnum> =
            moshi.adapter(PostQuoteTypeEnum::class.java, emptySet(), "quoteType")

    /**
     * Reads the nested availability object; whatever it returns, null included, is stored as is.
     */
    private val nullableProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAdapter:
            JsonAdapter<ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability?> =
            moshi.adapter(ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability::class.java,
            emptySet(), "availability")

    @field:XNullable
    private val nullableStringAtXNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            Types.getFieldJsonQualifierAnnotations(
            ProjectQuoteWithAvailabilityV2MessageProjectQuoteJsonAdapter::class.java,
            "nullableStringAtXNullableAdapter"), "bizUserId")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type so a null can come back; this one
     * instance reads fixed_amount, max_amount and min_amount.
     */
    @field:XNullable
    private val nullableIntAtXNullableAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            Types.getFieldJsonQualifierAnnotations(
            ProjectQuoteWithAvailabilityV2MessageProjectQuoteJsonAdapter::class.java,
            "nullableIntAtXNullableAdapter"), "fixedAmount")

    /**
     * Each enum adapter with XNullable is used for a single field, meeting_place here and
     * payment_frequency below.
     */
    @field:XNullable
    private val nullableMeetingPlaceEnumAtXNullableAdapter: JsonAdapter<MeetingPlaceEnum?>
            = moshi.adapter(MeetingPlaceEnum::class.java, Types.getFieldJsonQualifierAnnotations(
            ProjectQuoteWithAvailabilityV2MessageProjectQuoteJsonAdapter::class.java,
            "nullableMeetingPlaceEnumAtXNullableAdapter"), "meetingPlace")

    @field:XNullable
    private val nullablePaymentFrequencyEnumAtXNullableAdapter: JsonAdapter<PaymentFrequencyEnum?>
            = moshi.adapter(PaymentFrequencyEnum::class.java, Types.getFieldJsonQualifierAnnotations(
            ProjectQuoteWithAvailabilityV2MessageProjectQuoteJsonAdapter::class.java,
            "nullablePaymentFrequencyEnumAtXNullableAdapter"), "paymentFrequency")

    @Volatile
    private var constructorRef:
            Constructor<ProjectQuoteWithAvailabilityV2MessageProjectQuote>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProjectQuoteWithAvailabilityV2MessageProjectQuote)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProjectQuoteWithAvailabilityV2MessageProjectQuote {
        // Bits 1 to 8 stand for the parameters after quoteType, in constructor order; starting
        // from -1 (all bits set), reading a key clears its bit, so a bit still set means that key
        // was absent.
        var mask0 = -1
        return reader.run {
            beginObject()
            var quoteType: PostQuoteTypeEnum? = null
            var availability: ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability? = null
            var bizUserId: String? = null
            var currencyCode: String? = null
            var fixedAmount: Int? = null
            var maxAmount: Int? = null
            var meetingPlace: MeetingPlaceEnum? = null
            var minAmount: Int? = null
            var paymentFrequency: PaymentFrequencyEnum? = null
            // A repeated key overwrites the earlier value, and its mask bit is simply cleared
            // again.
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        quoteType = postQuoteTypeEnumAdapter.fromJson(this)
                        if (quoteType == null) {
                            // A JSON null for this required key fails at once, whereas an absent
                            // key is only caught when the object is built.
                            throw Util.unexpectedNull("quoteType", "quote_type", this)
                        }
                    }
                    1 -> {
                        availability =
                                nullableProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAdapter.fromJson(this)
                        // Cleared even when the value read is null, so an explicit null is passed
                        // on as null instead of taking the constructor's default.
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        bizUserId = nullableStringAtXNullableAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    3 -> {
                        currencyCode = nullableStringAtXNullableAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    4 -> {
                        fixedAmount = nullableIntAtXNullableAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                    5 -> {
                        maxAmount = nullableIntAtXNullableAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }
                    6 -> {
                        meetingPlace = nullableMeetingPlaceEnumAtXNullableAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }
                    7 -> {
                        minAmount = nullableIntAtXNullableAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }
                    8 -> {
                        paymentFrequency = nullablePaymentFrequencyEnumAtXNullableAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffeff.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // 0xfffffe01 is -1 with bits 1 to 8 cleared, meaning every optional key was present;
            // bit 0 is never cleared. Example: a body with only quote_type and fixed_amount leaves
            // mask0 at 0xffffffef, so the else branch runs.
            if (mask0 == 0xfffffe01.toInt()) {
                // All parameters with defaults are set, invoke the constructor directly.
                return@run ProjectQuoteWithAvailabilityV2MessageProjectQuote(
                        quoteType =
                                quoteType ?: throw Util.missingProperty("quoteType", "quote_type", this),
                        availability = availability,
                        bizUserId = bizUserId,
                        currencyCode = currencyCode,
                        fixedAmount = fixedAmount,
                        maxAmount = maxAmount,
                        meetingPlace = meetingPlace,
                        minAmount = minAmount,
                        paymentFrequency = paymentFrequency
                )
            } else {
                // The lookup lists the nine parameter types, then Integer.TYPE for the mask and
                // DEFAULT_CONSTRUCTOR_MARKER for the marker slot of Kotlin's synthetic
                // constructor; if the class's constructor changes, these types must change with it
                // or getDeclaredConstructor throws NoSuchMethodException. mask0 is passed as the
                // mask, so Kotlin applies the default for each parameter whose bit is still set,
                // and null fills the marker slot.
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<ProjectQuoteWithAvailabilityV2MessageProjectQuote> =
                        this@ProjectQuoteWithAvailabilityV2MessageProjectQuoteJsonAdapter.constructorRef ?:
                        ProjectQuoteWithAvailabilityV2MessageProjectQuote::class.java.getDeclaredConstructor(
                        PostQuoteTypeEnum::class.java,
                        ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, MeetingPlaceEnum::class.java,
                        Int::class.javaObjectType, PaymentFrequencyEnum::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this@ProjectQuoteWithAvailabilityV2MessageProjectQuoteJsonAdapter.constructorRef = it }
                // Call the synthetic constructor with the known parameters.
                localConstructor.newInstance(
                        quoteType ?: throw Util.missingProperty("quoteType", "quote_type", this),
                        availability,
                        bizUserId,
                        currencyCode,
                        fixedAmount,
                        maxAmount,
                        meetingPlace,
                        minAmount,
                        paymentFrequency,
                        mask0,
                        null
                )
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter,
            value_: ProjectQuoteWithAvailabilityV2MessageProjectQuote?) {
        // A null value is refused here rather than written as JSON null; nullSafe() wraps the
        // adapter so that null is handled outside it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // All nine keys are written in a fixed order whatever the values, and null fields are
            // handed to their adapters as null.
            beginObject()
            name("quote_type")
            postQuoteTypeEnumAdapter.toJson(this, value_.quoteType)
            name("availability")
            nullableProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAdapter.toJson(this,
                    value_.availability)
            name("biz_user_id")
            nullableStringAtXNullableAdapter.toJson(this, value_.bizUserId)
            name("currency_code")
            nullableStringAtXNullableAdapter.toJson(this, value_.currencyCode)
            name("fixed_amount")
            nullableIntAtXNullableAdapter.toJson(this, value_.fixedAmount)
            name("max_amount")
            nullableIntAtXNullableAdapter.toJson(this, value_.maxAmount)
            name("meeting_place")
            nullableMeetingPlaceEnumAtXNullableAdapter.toJson(this, value_.meetingPlace)
            name("min_amount")
            nullableIntAtXNullableAdapter.toJson(this, value_.minAmount)
            name("payment_frequency")
            nullablePaymentFrequencyEnumAtXNullableAdapter.toJson(this, value_.paymentFrequency)
            endObject()
        }
    }
}
