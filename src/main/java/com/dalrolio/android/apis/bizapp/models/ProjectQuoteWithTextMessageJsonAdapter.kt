/*
 * Converts ProjectQuoteWithTextMessage to and from a JSON object, mapping its nine properties to
 * the snake_case keys listed in options. fromJson reads keys in any order and rejects null or
 * missing values for the four required fields: discriminator_type, fallback_text, quote_type and
 * text. It records in mask0 which of the five optional keys appeared. If all five appeared it
 * calls the constructor directly; otherwise it calls the synthetic default-argument constructor,
 * looked up once and kept in constructorRef. toJson writes all nine keys in the same order as
 * options.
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

public class ProjectQuoteWithTextMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectQuoteWithTextMessage>() {
    /**
     * Indices 0 to 3 are the required keys and 4 to 8 the optional ones; each index is a branch
     * number in fromJson, so the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discriminator_type",
            "fallback_text", "quote_type", "text", "currency_code", "fixed_amount", "max_amount",
            "min_amount", "payment_frequency")

    /**
     * Shared by the three required String fields; fromJson checks each result for null itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "discriminatorType")

    private val postQuoteTypeEnumAdapter: JsonAdapter<PostQuoteTypeEnum> = moshi.adapter(PostQuoteTypeEnum::class.java,
            emptySet(), "quoteType")

    @field:XNullable
    private val nullableStringAtXNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            Types.getFieldJsonQualifierAnnotations(ProjectQuoteWithTextMessageJsonAdapter::class.java,
            "nullableStringAtXNullableAdapter"), "currencyCode")

    /**
     * Boxed Integer adapter shared by fixed_amount, max_amount and min_amount, so a null result is
     * possible.
     */
    @field:XNullable
    private val nullableIntAtXNullableAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            Types.getFieldJsonQualifierAnnotations(ProjectQuoteWithTextMessageJsonAdapter::class.java,
            "nullableIntAtXNullableAdapter"), "fixedAmount")

    @field:XNullable
    private val nullablePaymentFrequencyEnumAtXNullableAdapter: JsonAdapter<PaymentFrequencyEnum?>
            = moshi.adapter(PaymentFrequencyEnum::class.java,
            Types.getFieldJsonQualifierAnnotations(ProjectQuoteWithTextMessageJsonAdapter::class.java,
            "nullablePaymentFrequencyEnumAtXNullableAdapter"), "paymentFrequency")

    @Volatile
    private var constructorRef: Constructor<ProjectQuoteWithTextMessage>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProjectQuoteWithTextMessage)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProjectQuoteWithTextMessage {
        // Bits 4 to 8 stand for currencyCode through paymentFrequency, matching their constructor
        // positions; bits 0 to 3 belong to the required parameters and stay set. Reading an
        // optional key clears its bit even if the value is null.
        var mask0 = -1
        return reader.run {
            beginObject()
            var discriminatorType: String? = null
            var fallbackText: String? = null
            var quoteType: PostQuoteTypeEnum? = null
            var text: String? = null
            var currencyCode: String? = null
            var fixedAmount: Int? = null
            var maxAmount: Int? = null
            var minAmount: Int? = null
            var paymentFrequency: PaymentFrequencyEnum? = null
            // A repeated key overwrites the earlier value; clearing its bit again changes nothing.
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        discriminatorType = stringAdapter.fromJson(this)
                        if (discriminatorType == null) {
                            // A present but null required value fails here; an absent one is
                            // caught later by missingProperty.
                            throw Util.unexpectedNull("discriminatorType", "discriminator_type", this)
                        }
                    }
                    1 -> {
                        fallbackText = stringAdapter.fromJson(this)
                        if (fallbackText == null) {
                            throw Util.unexpectedNull("fallbackText", "fallback_text", this)
                        }
                    }
                    2 -> {
                        quoteType = postQuoteTypeEnumAdapter.fromJson(this)
                        if (quoteType == null) {
                            throw Util.unexpectedNull("quoteType", "quote_type", this)
                        }
                    }
                    3 -> {
                        text = stringAdapter.fromJson(this)
                        if (text == null) {
                            throw Util.unexpectedNull("text", "text", this)
                        }
                    }
                    // fromJson runs before also, so if reading throws, the bit is never cleared.
                    // Example: 0xffffffef clears bit 4, which stands for currencyCode, the fifth
                    // constructor parameter.
                    4 -> currencyCode = nullableStringAtXNullableAdapter.fromJson(this).also {
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                    5 -> fixedAmount = nullableIntAtXNullableAdapter.fromJson(this).also {
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }
                    6 -> maxAmount = nullableIntAtXNullableAdapter.fromJson(this).also {
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }
                    7 -> minAmount = nullableIntAtXNullableAdapter.fromJson(this).also {
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }
                    8 -> paymentFrequency = nullablePaymentFrequencyEnumAtXNullableAdapter.fromJson(
                            this).also { mask0 = mask0 and 0xfffffeff.toInt() }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // 0xfffffe0f is -1 with bits 4 to 8 cleared, so this branch needs all five optional
            // keys. Example: a body with the four required keys plus only currency_code leaves
            // mask0 at 0xffffffef and takes the else branch. Every default in
            // ProjectQuoteWithTextMessage is null and unread locals are also null, so both
            // branches give the same field values.
            if (mask0 == 0xfffffe0f.toInt()) {
                // All parameters with defaults are set, invoke the constructor directly.
                return@run ProjectQuoteWithTextMessage(
                        discriminatorType = discriminatorType ?: throw
                                Util.missingProperty("discriminatorType", "discriminator_type", this),
                        fallbackText = fallbackText ?: throw
                                Util.missingProperty("fallbackText", "fallback_text", this),
                        quoteType = quoteType ?: throw
                                Util.missingProperty("quoteType", "quote_type", this),
                        text = text ?: throw
                                Util.missingProperty("text", "text", this),
                        currencyCode = currencyCode,
                        fixedAmount = fixedAmount,
                        maxAmount = maxAmount,
                        minAmount = minAmount,
                        paymentFrequency = paymentFrequency
                )
            } else {
                // The parameter list mirrors the data class's nine properties, followed by
                // Integer.TYPE for the mask and DEFAULT_CONSTRUCTOR_MARKER. Reordering or retyping
                // the class's properties means this list and the newInstance arguments must change
                // too. The missingProperty checks still run below because the required parameters
                // have no defaults for the mask to fall back on.
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<ProjectQuoteWithTextMessage> =
                        this@ProjectQuoteWithTextMessageJsonAdapter.constructorRef ?:
                        ProjectQuoteWithTextMessage::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, PostQuoteTypeEnum::class.java, String::class.java,
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, PaymentFrequencyEnum::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this@ProjectQuoteWithTextMessageJsonAdapter.constructorRef = it }
                // Call the synthetic constructor with the known parameters.
                localConstructor.newInstance(
                        discriminatorType ?: throw
                                Util.missingProperty("discriminatorType", "discriminator_type", this),
                        fallbackText ?: throw
                                Util.missingProperty("fallbackText", "fallback_text", this),
                        quoteType ?: throw Util.missingProperty("quoteType", "quote_type", this),
                        text ?: throw Util.missingProperty("text", "text", this),
                        currencyCode,
                        fixedAmount,
                        maxAmount,
                        minAmount,
                        paymentFrequency,
                        mask0,
                        null
                )
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ProjectQuoteWithTextMessage?) {
        // A null value is refused here rather than written as JSON null; nullSafe() wraps the
        // adapter so null is handled outside it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // Writes every key in options order; optional fields go through their XNullable
            // adapters even when null.
            beginObject()
            name("discriminator_type")
            stringAdapter.toJson(this, value_.discriminatorType)
            name("fallback_text")
            stringAdapter.toJson(this, value_.fallbackText)
            name("quote_type")
            postQuoteTypeEnumAdapter.toJson(this, value_.quoteType)
            name("text")
            stringAdapter.toJson(this, value_.text)
            name("currency_code")
            nullableStringAtXNullableAdapter.toJson(this, value_.currencyCode)
            name("fixed_amount")
            nullableIntAtXNullableAdapter.toJson(this, value_.fixedAmount)
            name("max_amount")
            nullableIntAtXNullableAdapter.toJson(this, value_.maxAmount)
            name("min_amount")
            nullableIntAtXNullableAdapter.toJson(this, value_.minAmount)
            name("payment_frequency")
            nullablePaymentFrequencyEnumAtXNullableAdapter.toJson(this, value_.paymentFrequency)
            endObject()
        }
    }
}
