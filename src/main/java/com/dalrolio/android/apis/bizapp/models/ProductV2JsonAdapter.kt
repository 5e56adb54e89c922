/*
 * Reads and writes ProductV2 JSON. Four keys are required and must be non-null. Each of the three
 * optional keys clears its own bit in mask0 when seen, and after endObject that mask decides
 * whether the primary constructor is called or the cached synthetic defaults constructor fills in
 * the absent values. Required fields are checked on both branches, so a missing one fails with
 * missingProperty whichever constructor would be used. Writing emits all seven keys in declaration
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class ProductV2JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductV2>() {
  /**
   * Names are matched by position: 0 to 3 are the required keys and 4 to 6 the optional ones,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("monthly_price", "name",
      "product_description", "product_type", "market_fit_plan_id", "original_price", "tag")

  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "monthlyPrice")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "productDescription")

  private val productTypeAdapter: JsonAdapter<ProductType> = moshi.adapter(ProductType::class.java,
      emptySet(), "productType")

  /**
   * javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "marketFitPlanId")

  private val nullableMoneyAdapter: JsonAdapter<Money?> = moshi.adapter(Money::class.java,
      emptySet(), "originalPrice")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tag")

  /**
   * Looked up on the first read that lacks an optional key and reused afterwards. A race only
   * repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProductV2>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProductV2)"

  @Suppress("DEPRECATION")
  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ProductV2 {
    var monthlyPrice: Money? = null
    var name: String? = null
    var productDescription: List<String>? = null
    var productType: ProductType? = null
    var marketFitPlanId: Int? = null
    var originalPrice: Money? = null
    var tag: String? = null
    // A bit stays set for each defaulted parameter that was absent from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A later duplicate key overwrites an earlier value, and JSON null for a required key
        // fails here at once through unexpectedNull.
        0 -> {
          monthlyPrice = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monthlyPrice",
              "monthly_price", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          productDescription = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("productDescription", "product_description", reader)
        }
        3 -> {
          productType = productTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType",
              "product_type", reader)
        }
        4 -> {
          // Bit 4 is the position of the marketFitPlanId parameter, and bits 5 and 6 below are
          // originalPrice and tag.
          marketFitPlanId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          originalPrice = nullableMoneyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          tag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // Clearing bits 4, 5 and 6 from -1 gives 0xffffff8f, meaning all optional keys appeared. If
    // only tag appeared, the mask is 0xffffffbf and bits 4 and 5 stay set, so the synthetic
    // constructor defaults marketFitPlanId and originalPrice to null.
    return if (mask0 == 0xffffff8f.toInt()) {
      // These null checks let the locals smart-cast to the non-null parameter types of the primary
      // constructor.
      if (monthlyPrice == null) {
        throw Util.missingProperty("monthlyPrice", "monthly_price", reader)
      }
      if (name == null) {
        throw Util.missingProperty("name", "name", reader)
      }
      if (productDescription == null) {
        throw Util.missingProperty("productDescription", "product_description", reader)
      }
      if (productType == null) {
        throw Util.missingProperty("productType", "product_type", reader)
      }
      ProductV2(
      monthlyPrice = monthlyPrice, name = name, productDescription = productDescription,
          productType = productType, marketFitPlanId = marketFitPlanId,
      originalPrice = originalPrice, tag = tag)
    } else {
      // Some values were absent, so let the synthetic constructor apply the defaults
      val localConstructor: Constructor<ProductV2> = this.constructorRef ?:
          ProductV2::class.java.getDeclaredConstructor(Money::class.java, String::class.java,
          List::class.java, ProductType::class.java, Int::class.javaObjectType,
          Money::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      if (monthlyPrice == null) {
        throw Util.missingProperty("monthlyPrice", "monthly_price", reader)
      }
      if (name == null) {
        throw Util.missingProperty("name", "name", reader)
      }
      if (productDescription == null) {
        throw Util.missingProperty("productDescription", "product_description", reader)
      }
      if (productType == null) {
        throw Util.missingProperty("productType", "product_type", reader)
      }
      // Arguments follow the parameter order given to getDeclaredConstructor, then the mask, then
      // null for the marker slot.
      localConstructor.newInstance(monthlyPrice, name, productDescription, productType,
          marketFitPlanId, originalPrice, tag, mask0, null)
    }
  }

  @Suppress("DEPRECATION")
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ProductV2?) {
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
        "values.")
    writer.beginObject()
    writer.name("monthly_price")
    moneyAdapter.toJson(writer, value.monthlyPrice)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("product_description")
    listOfStringAdapter.toJson(writer, value.productDescription)
    writer.name("product_type")
    productTypeAdapter.toJson(writer, value.productType)
    writer.name("market_fit_plan_id")
    // Null optional values are passed to the writer as JSON null, and the writer's serializeNulls
    // setting decides whether those pairs are kept.
    nullableIntAdapter.toJson(writer, value.marketFitPlanId)
    writer.name("original_price")
    nullableMoneyAdapter.toJson(writer, value.originalPrice)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value.tag)
    writer.endObject()
  }
}
