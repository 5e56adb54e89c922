/*
 * Reads and writes FeatureBizPortfolioDataV1 as a JSON object through Moshi, with two required
 * fields and two optional action lists. fromJson fills local variables from matching keys and
 * skips any others. It tracks in mask0 which optional lists were present, then builds the instance
 * through one of two constructors. toJson emits all four keys in a fixed order, so its output
 * carries every key the reader recognises.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeatureBizPortfolioDataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureBizPortfolioDataV1>() {
  /**
   * Indices 0 to 3 follow this order and are matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("component_data",
      "paid_product_card_data", "tapped_actions", "viewed_actions")

  private val portfolioComponentAdapter: JsonAdapter<PortfolioComponent> =
      moshi.adapter(PortfolioComponent::class.java, emptySet(), "componentData")

  private val paidProductComponentAdapter: JsonAdapter<PaidProductComponent> =
      moshi.adapter(PaidProductComponent::class.java, emptySet(), "paidProductCardData")

  /**
   * Shared by tapped_actions and viewed_actions, since both hold a List of GenericAction.
   */
  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "tappedActions")

  @Volatile
  private var constructorRef: Constructor<FeatureBizPortfolioDataV1>? = null

  /**
   * 47 fits the result exactly: 21 for the prefix, 25 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("FeatureBizPortfolioDataV1").append(')') }

  override fun fromJson(reader: JsonReader): FeatureBizPortfolioDataV1 {
    var componentData: PortfolioComponent? = null
    var paidProductCardData: PaidProductComponent? = null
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
          // Neither required field touches a mask bit; each is checked for null here and for
          // absence after the loop, with its own error.
          paidProductCardData = paidProductComponentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paidProductCardData", "paid_product_card_data", reader)
        }
        2 -> {
          tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          // tapped_actions is parameter 2, so 0xfffffffb clears bit 2; viewed_actions below clears
          // bit 3 with 0xfffffff7.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bits 2 and 3 cleared, the value when both lists appeared, even as JSON
    // null; with only tapped_actions present the mask stays 0xfffffffb and the reflective path
    // runs.
    if (mask0 == 0xfffffff3.toInt()) {
      // Every parameter with a default value was read, so the constructor is called directly.
      return FeatureBizPortfolioDataV1(
          componentData = componentData ?: throw Util.missingProperty("componentData", "component_data",
              reader),
          paidProductCardData = paidProductCardData ?: throw
              Util.missingProperty("paidProductCardData", "paid_product_card_data", reader),
          tappedActions = tappedActions,
          viewedActions = viewedActions
        )
    } else {
      // Otherwise the synthetic defaults constructor is called with the mask.
      val localConstructor: Constructor<FeatureBizPortfolioDataV1> =
          this.constructorRef ?: FeatureBizPortfolioDataV1::class.java.getDeclaredConstructor(
          PortfolioComponent::class.java, PaidProductComponent::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The null passed for each absent list is ignored, because its set bit tells the constructor
      // to use the declared default; the final null fills the marker slot.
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

  override fun toJson(writer: JsonWriter, value_: FeatureBizPortfolioDataV1?) {
    // Only the object itself must be non-null; a null list field is handed to the nullable list
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("component_data")
    portfolioComponentAdapter.toJson(writer, value_.componentData)
    writer.name("paid_product_card_data")
    paidProductComponentAdapter.toJson(writer, value_.paidProductCardData)
    writer.name("tapped_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
    writer.endObject()
  }
}
