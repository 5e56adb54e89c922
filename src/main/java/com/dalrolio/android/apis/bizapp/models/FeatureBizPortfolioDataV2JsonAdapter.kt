/*
 * Maps FeatureBizPortfolioDataV2 to and from a JSON object through Moshi, using a delegate adapter
 * per field type obtained once from the Moshi instance. fromJson requires component_data and
 * paid_product_card_data and treats the two action lists as optional. It records their presence in
 * mask0 to choose between a direct constructor call and a cached reflective defaults constructor.
 * toJson always writes all four keys in options order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeatureBizPortfolioDataV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureBizPortfolioDataV2>() {
  /**
   * The position of each key here is the number selectName returns, which the when branches in
   * fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("component_data",
      "paid_product_card_data", "tapped_actions", "viewed_actions")

  private val portfolioComponentAdapter: JsonAdapter<PortfolioComponent> =
      moshi.adapter(PortfolioComponent::class.java, emptySet(), "componentData")

  private val paidProductComponentV2Adapter: JsonAdapter<PaidProductComponentV2> =
      moshi.adapter(PaidProductComponentV2::class.java, emptySet(), "paidProductCardData")

  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "tappedActions")

  @Volatile
  private var constructorRef: Constructor<FeatureBizPortfolioDataV2>? = null

  /**
   * 47 equals the length of the built string: 21 + 25 + 1 characters.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("FeatureBizPortfolioDataV2").append(')') }

  override fun fromJson(reader: JsonReader): FeatureBizPortfolioDataV2 {
    var componentData: PortfolioComponent? = null
    var paidProductCardData: PaidProductComponentV2? = null
    var tappedActions: List<GenericAction>? = null
    var viewedActions: List<GenericAction>? = null
    // Each parameter with a default value clears its bit once it has been read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          componentData = portfolioComponentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("componentData", "component_data", reader)
        }
        1 -> {
          paidProductCardData = paidProductComponentV2Adapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paidProductCardData", "paid_product_card_data", reader)
        }
        2 -> {
          // Unlike the required fields, a JSON null is accepted here, and reading the key at all
          // clears bit 2, so a null from input and a null from the default look the same in the
          // result.
          tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName then skipValue consume the unknown pair, so hasNext moves on to the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both lists present clears bits 2 and 3, giving 0xfffffff3; an object with neither list
    // leaves mask0 at -1 and takes the reflective path.
    if (mask0 == 0xfffffff3.toInt()) {
      // Every parameter with a default value was read, so the constructor is called directly.
      return FeatureBizPortfolioDataV2(
          componentData = componentData ?: throw Util.missingProperty("componentData", "component_data",
              reader),
          paidProductCardData = paidProductCardData ?: throw
              Util.missingProperty("paidProductCardData", "paid_product_card_data", reader),
          tappedActions = tappedActions,
          viewedActions = viewedActions
        )
    } else {
      // Otherwise the synthetic defaults constructor is called with the mask.
      val localConstructor: Constructor<FeatureBizPortfolioDataV2> =
          this.constructorRef ?: FeatureBizPortfolioDataV2::class.java.getDeclaredConstructor(
          PortfolioComponent::class.java, PaidProductComponentV2::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order mirrors the lookup's parameter types: four fields, the int mask, then
      // null for the marker; a mismatch makes newInstance throw.
      return localConstructor.newInstance(
          componentData ?: throw Util.missingProperty("componentData", "component_data", reader),
          paidProductCardData ?: throw Util.missingProperty("paidProductCardData", "paid_product_card_data", reader),
          tappedActions,
          viewedActions,
          mask0,
          null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeatureBizPortfolioDataV2?) {
    // Fails fast on a null object; nullable properties are written through their own adapters
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("component_data")
    portfolioComponentAdapter.toJson(writer, value_.componentData)
    writer.name("paid_product_card_data")
    paidProductComponentV2Adapter.toJson(writer, value_.paidProductCardData)
    writer.name("tapped_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
    writer.endObject()
  }
}
