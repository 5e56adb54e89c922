/*
 * Maps CartSubscription to and from a JSON object with five keys, using one sub-adapter per value
 * type taken from Moshi at construction. fromJson reads keys in any order and skips unknown ones.
 * It throws on a null or missing currency_code, price or product. Each optional key that appears
 * clears its own bit in a mask. When both optional keys appear, the public constructor is called;
 * otherwise a cached reflective constructor receives the mask so omitted optionals take their
 * defaults. toJson writes every key in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<CartSubscription>() {
    /**
     * The index of each key here is the branch number in fromJson's when.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("currency_code", "price", "product", "market_fit_plan_id", "promotion_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currencyCode")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "price")
    private val productEnumAdapter: JsonAdapter<CartSubscription.ProductEnum?> =
        moshi.adapter(CartSubscription.ProductEnum::class.java, emptySet(), "product")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "marketFitPlanId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "promotionCode")

    /**
     * Holds the defaults constructor once looked up, so later calls skip the reflective search.
     */
    @Volatile
    private var constructorRef: Constructor<CartSubscription>? = null

    override fun fromJson(jsonReader: JsonReader): CartSubscription {
        var currencyCode: String? = null
        var price: Int? = null
        var product: CartSubscription.ProductEnum? = null
        var marketFitPlanId: Int? = null
        var promotionCode: String? = null

        // Bit 3 (0x8) stands for marketFitPlanId and bit 4 (0x10) for promotionCode, matching
        // their parameter positions.
        var mask = -1
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }

                0 -> {
                    currencyCode = stringAdapter.fromJson(jsonReader)
                        ?: throw Util.unexpectedNull("currencyCode", "currency_code", jsonReader)
                }

                1 -> {
                    price = intAdapter.fromJson(jsonReader)
                        ?: throw Util.unexpectedNull("price", "price", jsonReader)
                }

                2 -> {
                    product = productEnumAdapter.fromJson(jsonReader)
                        ?: throw Util.unexpectedNull("product", "product", jsonReader)
                }

                3 -> {
                    marketFitPlanId = nullableIntAdapter.fromJson(jsonReader)
                    // The bit is cleared even for an explicit JSON null, so that null is passed
                    // through rather than defaulted.
                    mask = mask and 0xfffffff7L.toInt()
                }

                4 -> {
                    promotionCode = nullableStringAdapter.fromJson(jsonReader)
                    mask = mask and 0xffffffefL.toInt()
                }
            }
        }
        jsonReader.endObject()
        // 0xffffffe7 is -1 with both 0x8 and 0x10 cleared. Example: only market_fit_plan_id
        // present gives 0xfffffff7, which does not match. The reflective path then runs with bit 4
        // still set, and promotionCode gets its default.
        return if (mask == 0xffffffe7L.toInt()) {
            CartSubscription(
                currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currency_code", jsonReader),
                price = price ?: throw Util.missingProperty("price", "price", jsonReader),
                product = product ?: throw Util.missingProperty("product", "product", jsonReader),
                marketFitPlanId = marketFitPlanId,
                promotionCode = promotionCode,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CartSubscription> = this.constructorRef ?: CartSubscription::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                CartSubscription.ProductEnum::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Required values are checked again here, so a missing currency_code, price or product
            // also throws on this path.
            localConstructor.newInstance(
                currencyCode ?: throw Util.missingProperty("currencyCode", "currency_code", jsonReader),
                price ?: throw Util.missingProperty("price", "price", jsonReader),
                product ?: throw Util.missingProperty("product", "product", jsonReader),
                marketFitPlanId,
                promotionCode,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toString(): String {
        return buildString(capacity = 38) {
            append("GeneratedJsonAdapter").append('(').append("CartSubscription").append(')')
        }
    }

    override fun toJson(jsonWriter: JsonWriter, value: CartSubscription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("currency_code")
        stringAdapter.toJson(jsonWriter, value.currencyCode)
        jsonWriter.name("price")
        intAdapter.toJson(jsonWriter, value.price)
        jsonWriter.name("product")
        productEnumAdapter.toJson(jsonWriter, value.product)
        jsonWriter.name("market_fit_plan_id")
        nullableIntAdapter.toJson(jsonWriter, value.marketFitPlanId)
        jsonWriter.name("promotion_code")
        nullableStringAdapter.toJson(jsonWriter, value.promotionCode)
        jsonWriter.endObject()
    }
}
