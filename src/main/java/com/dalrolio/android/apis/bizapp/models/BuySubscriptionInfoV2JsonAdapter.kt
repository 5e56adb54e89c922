/*
 * Converts BuySubscriptionInfoV2 to and from a JSON object with snake_case keys. fromJson collects
 * each of the four fields into a nullable local, whatever the key order, and skips unknown names.
 * It then calls the constructor directly, because no field has a default. A JSON null for any key
 * throws during the loop. A key absent from the object throws when the object is built. toJson
 * writes all four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BuySubscriptionInfoV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<BuySubscriptionInfoV2>() {
  /**
   * selectName maps these names to indexes 0 to 3 in this order, and returns -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "business_id",
    "cart_subscriptions",
    "flow",
    "payment_instruments"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "businessId")

  /**
   * Needs a parameterized type so that the Moshi instance supplies an adapter for the element
   * type, CartSubscription, not a raw list.
   */
  private val listOfCartSubscriptionAdapter: JsonAdapter<List<CartSubscription>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, 
      CartSubscription::class.java), setOf(), "cartSubscriptions")

  private val purchaseFlowAdapter: JsonAdapter<PurchaseFlow> = moshi.adapter(PurchaseFlow::class.java,
      setOf(), "flow")

  private val paymentInstrumentInfoV2Adapter: JsonAdapter<PaymentInstrumentInfoV2> =
      moshi.adapter(PaymentInstrumentInfoV2::class.java, setOf(), "paymentInstruments")

  /**
   * A repeated key keeps only its last value. Key order does not affect the result.
   */
  override fun fromJson(reader: JsonReader): BuySubscriptionInfoV2 {
    var businessId: String? = null
    var cartSubscriptions: List<CartSubscription>? = null
    var flow: PurchaseFlow? = null
    var paymentInstruments: PaymentInstrumentInfoV2? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> businessId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessId",
            "business_id", reader)
        // An empty JSON array is accepted and gives an empty list. Only null is rejected.
        1 -> cartSubscriptions = listOfCartSubscriptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cartSubscriptions", "cart_subscriptions", reader)
        2 -> flow = purchaseFlowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow", "flow",
            reader)
        3 -> paymentInstruments = paymentInstrumentInfoV2Adapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentInstruments", "payment_instruments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No mask or reflection is needed, because every parameter is required and so each must have
    // been read.
    return BuySubscriptionInfoV2(
        businessId = businessId ?: throw Util.missingProperty("businessId", "business_id", reader),
        cartSubscriptions = cartSubscriptions ?: throw Util.missingProperty("cartSubscriptions",
            "cart_subscriptions", reader),
        flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
        paymentInstruments = paymentInstruments ?: throw Util.missingProperty("paymentInstruments",
            "payment_instruments", reader))
  }

  override fun toJson(writer: JsonWriter, value_: BuySubscriptionInfoV2?) {
    if (value_ == null) {
      // Rejects null so that output is always an object. Nullable values need the nullSafe
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("business_id")
    stringAdapter.toJson(writer, value_.businessId)
    writer.name("cart_subscriptions")
    listOfCartSubscriptionAdapter.toJson(writer, value_.cartSubscriptions)
    writer.name("flow")
    purchaseFlowAdapter.toJson(writer, value_.flow)
    writer.name("payment_instruments")
    paymentInstrumentInfoV2Adapter.toJson(writer, value_.paymentInstruments)
    writer.endObject()
  }

  /**
   * Capacity 43 equals 21 + 21 + 1, the exact length of the built string.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BuySubscriptionInfoV2").append(')') }
}
