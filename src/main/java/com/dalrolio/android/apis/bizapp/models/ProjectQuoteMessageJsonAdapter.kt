/*
 * Converts ProjectQuoteMessage to and from a JSON object with Moshi. fromJson walks the object's
 * keys once and requires discriminator_type, fallback_text and quote_type to be present and
 * non-null. It tracks in a bit mask which of the five optional keys appeared. When all of them
 * appeared it calls the primary constructor; otherwise it calls a defaults constructor, looked up
 * once by reflection and cached, so absent optional properties become null. The optional
 * properties use delegates built with the XNullable qualifier read from this class's own fields,
 * and toJson writes all eight keys through the same delegates.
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

class ProjectQuoteMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectQuoteMessage>() {
    /**
     * The order fixes the index selectName returns: indices 0 to 2 are the required keys and 3 to
     * 7 the optional ones, matching the constructor parameter positions and mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discriminator_type", "fallback_text",
            "quote_type", "currency_code", "fixed_amount", "max_amount", "min_amount", "payment_frequency")

    /**
     * Non-null String delegate shared by discriminator_type and fallback_text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "discriminatorType")

    private val postQuoteTypeEnumAdapter: JsonAdapter<PostQuoteTypeEnum> =
            moshi.adapter(PostQuoteTypeEnum::class.java, emptySet(), "quoteType")

    // Qualifiers are read back from these fields' annotations by name.
    @field:XNullable
    private val nullableStringAtXNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            Types.getFieldJsonQualifierAnnotations(ProjectQuoteMessageJsonAdapter::class.java, "nullableStringAtXNullableAdapter"),
            "currencyCode")

    /**
     * Uses the boxed Integer type so the delegate can return null; shared by fixed_amount,
     * max_amount and min_amount.
     */
    @field:XNullable
    private val nullableIntAtXNullableAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType,
                    Types.getFieldJsonQualifierAnnotations(ProjectQuoteMessageJsonAdapter::class.java, "nullableIntAtXNullableAdapter"),
                    "fixedAmount")

    /**
     * The string passed to getFieldJsonQualifierAnnotations must equal this field's name, or the
     * qualifier lookup fails when the adapter is built.
     */
    @field:XNullable
    private val nullablePaymentFrequencyEnumAtXNullableAdapter: JsonAdapter<PaymentFrequencyEnum?> =
            moshi.adapter(PaymentFrequencyEnum::class.java,
                    Types.getFieldJsonQualifierAnnotations(ProjectQuoteMessageJsonAdapter::class.java,
                            "nullablePaymentFrequencyEnumAtXNullableAdapter"), "paymentFrequency")

    /**
     * Cached defaults constructor, set on the first parse that lacks an optional key; volatile
     * makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ProjectQuoteMessage>? = null

    override fun fromJson(reader: JsonReader): ProjectQuoteMessage {
        reader.beginObject()
        var discriminatorType: String? = null
        var fallbackText: String? = null
        var quoteType: PostQuoteTypeEnum? = null
        var currencyCode: String? = null
        var fixedAmount: Int? = null
        var maxAmount: Int? = null
        var minAmount: Int? = null
        var paymentFrequency: PaymentFrequencyEnum? = null
        // All bits start set; bits 0 to 2 belong to the required parameters and are never cleared,
        // and bits 3 to 7 are cleared as their keys are read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    discriminatorType = stringAdapter.fromJson(reader)
                    if (discriminatorType == null) {
                        // An explicit null is rejected at once; a missing key is reported after
                        // the loop by missingProperty.
                        throw Util.unexpectedNull("discriminatorType", "discriminator_type", reader)
                    }
                }
                1 -> {
                    fallbackText = stringAdapter.fromJson(reader)
                    if (fallbackText == null) {
                        throw Util.unexpectedNull("fallbackText", "fallback_text", reader)
                    }
                }
                2 -> {
                    quoteType = postQuoteTypeEnumAdapter.fromJson(reader)
                    if (quoteType == null) {
                        throw Util.unexpectedNull("quoteType", "quote_type", reader)
                    }
                }
                3 -> {
                    currencyCode = nullableStringAtXNullableAdapter.fromJson(reader)
                    // 0xfffffff7 clears bit 3, the currencyCode parameter; an explicit null also
                    // clears it, which yields the same null as the default here.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    fixedAmount = nullableIntAtXNullableAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    maxAmount = nullableIntAtXNullableAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    minAmount = nullableIntAtXNullableAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    paymentFrequency = nullablePaymentFrequencyEnumAtXNullableAdapter.fromJson(reader)
                    // Clearing bit 7 completes the set: with all five optional keys read, the mask
                    // equals 0xffffff07.
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()

        // All optional properties present: call the primary constructor; otherwise let the
        // defaults constructor fill in the ones whose bits are still set.
        return if (mask == 0xffffff07.toInt()) {
            ProjectQuoteMessage(
                discriminatorType = discriminatorType ?: throw Util.missingProperty("discriminatorType",
                        "discriminator_type", reader),
                fallbackText = fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text", reader),
                quoteType = quoteType ?: throw Util.missingProperty("quoteType", "quote_type", reader),
                currencyCode = currencyCode,
                fixedAmount = fixedAmount,
                maxAmount = maxAmount,
                minAmount = minAmount,
                paymentFrequency = paymentFrequency
            )
        } else {
            // The parameter types are the eight property types, the Int mask and the marker type,
            // in that order; they must follow any change to ProjectQuoteMessage's constructor.
            val constructor = this.constructorRef ?: ProjectQuoteMessage::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, PostQuoteTypeEnum::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    PaymentFrequencyEnum::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // For example, JSON lacking only max_amount leaves bit 5 set, giving mask 0xffffff27,
            // so maxAmount defaults to null; the required keys are still checked first, and null
            // fills the marker slot.
            constructor.newInstance(
                discriminatorType ?: throw Util.missingProperty("discriminatorType", "discriminator_type", reader),
                fallbackText ?: throw Util.missingProperty("fallbackText", "fallback_text", reader),
                quoteType ?: throw Util.missingProperty("quoteType", "quote_type", reader),
                currencyCode, fixedAmount, maxAmount, minAmount, paymentFrequency, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ProjectQuoteMessage?) {
        // Refuses a null value; wrap the adapter with nullSafe to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in declaration order, null-valued optional ones included, subject to the
        // writer's null handling.
        writer.beginObject()
        writer.name("discriminator_type")
        stringAdapter.toJson(writer, value.discriminatorType)
        writer.name("fallback_text")
        stringAdapter.toJson(writer, value.fallbackText)
        writer.name("quote_type")
        postQuoteTypeEnumAdapter.toJson(writer, value.quoteType)
        writer.name("currency_code")
        nullableStringAtXNullableAdapter.toJson(writer, value.currencyCode)
        writer.name("fixed_amount")
        nullableIntAtXNullableAdapter.toJson(writer, value.fixedAmount)
        writer.name("max_amount")
        nullableIntAtXNullableAdapter.toJson(writer, value.maxAmount)
        writer.name("min_amount")
        nullableIntAtXNullableAdapter.toJson(writer, value.minAmount)
        writer.name("payment_frequency")
        nullablePaymentFrequencyEnumAtXNullableAdapter.toJson(writer, value.paymentFrequency)
        writer.endObject()
    }

    /**
     * Capacity 41 equals the result's length: 21 for the prefix, 19 for the type name and one for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ProjectQuoteMessage").append(')')
    }
}
