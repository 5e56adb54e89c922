/*
 * Reads and writes ProductPreviewAsset JSON, keeping a bit mask of which of the two optional asset
 * keys appeared. When both appeared it calls the primary constructor directly. Otherwise it calls
 * the Kotlin synthetic defaults constructor, found once by reflection and cached in
 * constructorRef, so that absent values take their declared defaults. product_type must be present
 * and non-null on both paths.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class ProductPreviewAssetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductPreviewAsset>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_type", "on_select_asset",
      "on_unselect_asset")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "onSelectAsset")

  /**
   * Filled on first use. Two threads racing here each do the same lookup and store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ProductPreviewAsset>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProductPreviewAsset)"

  @Suppress("DEPRECATION")
  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ProductPreviewAsset {
    var productType: String? = null
    var onSelectAsset: String? = null
    var onUnselectAsset: String? = null
    // A bit stays set for each defaulted parameter that was absent from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          productType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType",
              "product_type", reader)
        }
        1 -> {
          onSelectAsset = nullableStringAdapter.fromJson(reader)
          // Clears bit 1, the position of the onSelectAsset parameter. An explicit JSON null still
          // counts as present and passes null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          onUnselectAsset = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 and 2 from -1 gives 0xfffffff9, meaning both optional keys were seen. If
    // only on_select_asset was seen, the mask is 0xfffffffd and bit 2 stays set, so the synthetic
    // constructor gives onUnselectAsset its default of null.
    return if (mask0 == 0xfffffff9.toInt()) {
      if (productType == null) {
        throw Util.missingProperty("productType", "product_type", reader)
      }
      ProductPreviewAsset(
      productType = productType, onSelectAsset = onSelectAsset, onUnselectAsset = onUnselectAsset)
    } else {
      // Some values were absent, so let the synthetic constructor apply the defaults
      val localConstructor: Constructor<ProductPreviewAsset> = this.constructorRef ?:
          ProductPreviewAsset::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      if (productType == null) {
        throw Util.missingProperty("productType", "product_type", reader)
      }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot, and mask0 tells the
      // constructor which parameters to default.
      localConstructor.newInstance(productType, onSelectAsset, onUnselectAsset, mask0, null)
    }
  }

  @Suppress("DEPRECATION")
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ProductPreviewAsset?) {
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
        "values.")
    writer.beginObject()
    writer.name("product_type")
    stringAdapter.toJson(writer, value.productType)
    writer.name("on_select_asset")
    // Null asset strings are passed to the writer as JSON null, and the writer's serializeNulls
    // setting decides whether the pair appears.
    nullableStringAdapter.toJson(writer, value.onSelectAsset)
    writer.name("on_unselect_asset")
    nullableStringAdapter.toJson(writer, value.onUnselectAsset)
    writer.endObject()
  }
}
