/*
 * Converts BuySubscriptionInfoV3 to and from a JSON object with snake_case keys, using one
 * delegate adapter per field type that Moshi supplies when this adapter is built. fromJson reads
 * keys in any order into local variables and records in a bit mask which of cart_id and
 * user_consent appeared. It then calls the primary constructor when both appeared, or otherwise a
 * defaults constructor found by reflection. toJson writes all six keys in a fixed order, and the
 * cached constructor is the only state kept between calls.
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

class BuySubscriptionInfoV3JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BuySubscriptionInfoV3>() {
    /**
     * The position of each key here is the index selectName returns, so the numbered when branches
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "business_id",
        "cart_subscriptions",
        "flow",
        "payment_instruments",
        "cart_id",
        "user_consent",
    )

    /**
     * Shared by business_id and flow; the callers turn a null result for either key into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "businessId")

    private val listOfCartSubscriptionAdapter: JsonAdapter<List<CartSubscription>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CartSubscription::class.java), emptySet(), "cartSubscriptions")

    private val paymentInstrumentInfoV2Adapter: JsonAdapter<PaymentInstrumentInfoV2> =
        moshi.adapter(PaymentInstrumentInfoV2::class.java, emptySet(), "paymentInstruments")

    @XNullable
    private val nullableStringAtXNullableAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, Types.getFieldJsonQualifierAnnotations(BuySubscriptionInfoV3JsonAdapter::class.java, "nullableStringAtXNullableAdapter"), "cartId")

    /**
     * Same lookup by field name, for user_consent as a boxed Boolean so that null can be held.
     */
    @XNullable
    private val nullableBooleanAtXNullableAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, Types.getFieldJsonQualifierAnnotations(BuySubscriptionInfoV3JsonAdapter::class.java, "nullableBooleanAtXNullableAdapter"), "userConsent")

    /**
     * Set on the first call that takes the defaults path and reused afterwards; two threads may
     * both look it up, and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<BuySubscriptionInfoV3>? = null

    /**
     * A required key that is present but null fails at once, while one that never appears fails
     * only after the object is read; a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): BuySubscriptionInfoV3 {
        var cartId: String? = null
        var userConsent: Boolean? = null
        // All bits start set; reading an optional key clears its bit even when the value is JSON
        // null.
        var mask = -1
        var businessId: String? = null
        var cartSubscriptions: List<CartSubscription>? = null
        var flow: String? = null
        var paymentInstruments: PaymentInstrumentInfoV2? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed, name and value, so they do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    businessId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessId", "business_id", reader)
                }
                1 -> {
                    cartSubscriptions = listOfCartSubscriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cartSubscriptions", "cart_subscriptions", reader)
                }
                2 -> {
                    flow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow", "flow", reader)
                }
                3 -> {
                    paymentInstruments = paymentInstrumentInfoV2Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentInstruments", "payment_instruments", reader)
                }
                4 -> {
                    cartId = nullableStringAtXNullableAdapter.fromJson(reader)
                    // Clears bit 4 (value 16), matching cartId's position among the constructor
                    // parameters.
                    mask = mask and 0xffffffefL.toInt()
                }
                5 -> {
                    userConsent = nullableBooleanAtXNullableAdapter.fromJson(reader)
                    // Clears bit 5 (value 32), matching userConsent's position.
                    mask = mask and 0xffffffdfL.toInt()
                }
            }
        }
        reader.endObject()
        // Both defaulted properties were present, so the primary constructor can be used
        if (mask == 0xffffffcfL.toInt()) {
            // 0xffffffcf is -1 with bits 4 and 5 cleared; input with cart_id but no user_consent
            // leaves 0xffffffdf and takes the else branch instead.
            return BuySubscriptionInfoV3(
                businessId = businessId ?: throw Util.missingProperty("businessId", "business_id", reader),
                cartSubscriptions = cartSubscriptions ?: throw Util.missingProperty("cartSubscriptions", "cart_subscriptions", reader),
                flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
                paymentInstruments = paymentInstruments ?: throw Util.missingProperty("paymentInstruments", "payment_instruments", reader),
                cartId = cartId,
                userConsent = userConsent,
            )
        } else {
            // The synthetic constructor fills in defaults for the bits still set in the mask
            val localConstructor = constructorRef ?: BuySubscriptionInfoV3::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                PaymentInstrumentInfoV2::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Arguments follow the declared parameter order, then the mask and a null marker;
            // required values are checked here too, so a missing key gives the same error on both
            // paths.
            return localConstructor.newInstance(
                businessId ?: throw Util.missingProperty("businessId", "business_id", reader),
                cartSubscriptions ?: throw Util.missingProperty("cartSubscriptions", "cart_subscriptions", reader),
                flow ?: throw Util.missingProperty("flow", "flow", reader),
                paymentInstruments ?: throw Util.missingProperty("paymentInstruments", "payment_instruments", reader),
                cartId,
                userConsent,
                mask,
                null,
            )
        }
    }

    /**
     * Writes cart_id and user_consent even when null; the writer's serializeNulls setting decides
     * whether those pairs appear.
     */
    override fun toJson(writer: JsonWriter, value: BuySubscriptionInfoV3?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("business_id")
        stringAdapter.toJson(writer, value.businessId)
        writer.name("cart_subscriptions")
        listOfCartSubscriptionAdapter.toJson(writer, value.cartSubscriptions)
        writer.name("flow")
        stringAdapter.toJson(writer, value.flow)
        writer.name("payment_instruments")
        paymentInstrumentInfoV2Adapter.toJson(writer, value.paymentInstruments)
        writer.name("cart_id")
        nullableStringAtXNullableAdapter.toJson(writer, value.cartId)
        writer.name("user_consent")
        nullableBooleanAtXNullableAdapter.toJson(writer, value.userConsent)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length: 21 characters of prefix, 21 of class name and 1 for the
        // parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("BuySubscriptionInfoV3")
            append(')')
        }
    }
}
