/*
 * Converts PageUpgradesResponse to and from JSON, with four required lists and one optional alerts
 * list. fromJson gathers values into nullable locals and uses a bit mask to track whether alerts
 * appeared. After endObject it either calls the normal constructor or, when alerts was absent, the
 * synthetic constructor that applies the declared default. That constructor is found by reflection
 * once and cached in constructorRef. toJson writes all five keys in declaration order, including
 * alerts when it is null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class PageUpgradesResponseJsonAdapter(
    moshi: Moshi) : JsonAdapter<PageUpgradesResponse>() {
  /**
   * Option indices 0 to 4 match the when branches in fromJson and the bit positions used in mask0;
   * alerts is index 4 and bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("available_business_highlights", "available_products",
      "preview_assets", "purchased_products", "alerts")

  private val listOfAvailableBusinessHighlightAdapter: JsonAdapter<List<AvailableBusinessHighlight>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      AvailableBusinessHighlight::class.java), emptySet(), "availableBusinessHighlights")

  private val listOfAvailableProductAdapter: JsonAdapter<List<AvailableProduct>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AvailableProduct::class.java),
      emptySet(), "availableProducts")

  private val listOfProductPreviewAssetAdapter: JsonAdapter<List<ProductPreviewAsset>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductPreviewAsset::class.java),
      emptySet(), "previewAssets")

  private val listOfPurchasedProductAdapter: JsonAdapter<List<PurchasedProduct>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PurchasedProduct::class.java),
      emptySet(), "purchasedProducts")

  /**
   * This adapter is nullable because alerts may be absent or JSON null; unlike the other list
   * adapters, a null result here is accepted.
   */
  private val nullableListOfCookbookAlertDataV1Adapter: JsonAdapter<List<CookbookAlertDataV1>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CookbookAlertDataV1::class.java),
      emptySet(), "alerts")

  /**
   * Volatile so that a constructor cached by one thread is visible to others. If two threads race,
   * each looks it up and stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PageUpgradesResponse>? = null

  /**
   * An explicit JSON null for any required list throws unexpectedNull immediately, before the rest
   * of the object is read.
   */
  override fun fromJson(reader: JsonReader): PageUpgradesResponse {
    var availableBusinessHighlights: List<AvailableBusinessHighlight>? = null
    var availableProducts: List<AvailableProduct>? = null
    var previewAssets: List<ProductPreviewAsset>? = null
    var purchasedProducts: List<PurchasedProduct>? = null
    var alerts: List<CookbookAlertDataV1>? = null
    // The mask starts with all bits set; a set bit means that parameter should take its declared
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> availableBusinessHighlights =
            listOfAvailableBusinessHighlightAdapter.fromJson(reader) ?: throw
            unexpectedNull("availableBusinessHighlights", "available_business_highlights", reader)
        1 -> availableProducts = listOfAvailableProductAdapter.fromJson(reader) ?: throw
            unexpectedNull("availableProducts", "available_products", reader)
        2 -> previewAssets = listOfProductPreviewAssetAdapter.fromJson(reader) ?: throw
            unexpectedNull("previewAssets", "preview_assets", reader)
        3 -> purchasedProducts = listOfPurchasedProductAdapter.fromJson(reader) ?: throw
            unexpectedNull("purchasedProducts", "purchased_products", reader)
        4 -> {
          // A JSON null here is stored as null without error, which matches the default anyway.
          alerts = nullableListOfCookbookAlertDataV1Adapter.fromJson(reader)
          // Clear bit 4: "alerts" was present, so its default is not used
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked values: with alerts present, -1 and 0xffffffef gives 0xffffffef, so this branch runs.
    // With alerts absent, mask0 stays -1 and the reflective branch runs.
    return if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PageUpgradesResponse(
          availableBusinessHighlights = availableBusinessHighlights ?: throw
              missingProperty("availableBusinessHighlights", "available_business_highlights",
              reader),
          availableProducts = availableProducts ?: throw missingProperty("availableProducts",
              "available_products", reader),
          previewAssets = previewAssets ?: throw missingProperty("previewAssets",
              "preview_assets", reader),
          purchasedProducts = purchasedProducts ?: throw missingProperty("purchasedProducts",
              "purchased_products", reader),
          alerts = alerts
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PageUpgradesResponse> =
          this.constructorRef ?: PageUpgradesResponse::class.java.getDeclaredConstructor(
              List::class.java,
              List::class.java,
              List::class.java,
              List::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also{this.constructorRef = it}
      // The arguments are the five fields, then the mask, then null for the marker parameter. Only
      // alerts has a default, so only bit 4 affects the result, and the required lists still throw
      // missingProperty when absent.
      localConstructor.newInstance(
          availableBusinessHighlights ?: throw missingProperty("availableBusinessHighlights",
              "available_business_highlights", reader),
          availableProducts ?: throw missingProperty("availableProducts", "available_products",
              reader),
          previewAssets ?: throw missingProperty("previewAssets", "preview_assets", reader),
          purchasedProducts ?: throw missingProperty("purchasedProducts", "purchased_products",
              reader),
          alerts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PageUpgradesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available_business_highlights")
    listOfAvailableBusinessHighlightAdapter.toJson(writer, value_.availableBusinessHighlights)
    writer.name("available_products")
    listOfAvailableProductAdapter.toJson(writer, value_.availableProducts)
    writer.name("preview_assets")
    listOfProductPreviewAssetAdapter.toJson(writer, value_.previewAssets)
    writer.name("purchased_products")
    listOfPurchasedProductAdapter.toJson(writer, value_.purchasedProducts)
    // The alerts key is always written. A null list becomes a JSON null, which Moshi's writer
    // drops unless it is set to serialize nulls.
    writer.name("alerts")
    nullableListOfCookbookAlertDataV1Adapter.toJson(writer, value_.alerts)
    writer.endObject()
  }

  /**
   * The capacity of 42 is exactly the 21-character prefix, the 20-character class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PageUpgradesResponse").append(')') }
}
