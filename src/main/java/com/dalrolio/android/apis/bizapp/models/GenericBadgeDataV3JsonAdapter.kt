/*
 * Converts GenericBadgeDataV3 to and from a JSON object with the keys cookbook, dynamic_text,
 * margin and viewed_actions, using one nested adapter per field obtained from Moshi. fromJson
 * collects values in any order, clears one mask bit for each optional key it reads, and then
 * chooses between the direct constructor and a cached reflective defaults constructor. toJson
 * emits the four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for model [GenericBadgeDataV3]
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class GenericBadgeDataV3JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericBadgeDataV3>() {
  /**
   * selectName returns the index into this list, so 0 to 3 map to cookbook, dynamic_text, margin
   * and viewed_actions in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cookbook",
      "dynamic_text", "margin", "viewed_actions")

  private val cookbookBadgeDataV3Adapter: JsonAdapter<CookbookBadgeDataV3> =
      moshi.adapter(CookbookBadgeDataV3::class.java, emptySet(), "cookbook")

  private val nullableGenericPropertyAdapter: JsonAdapter<GenericProperty?> =
      moshi.adapter(GenericProperty::class.java, emptySet(), "dynamicText")

  private val nullableMarginDataV1Adapter: JsonAdapter<MarginDataV1?> =
      moshi.adapter(MarginDataV1::class.java, emptySet(), "margin")

  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
      "viewedActions")

  /**
   * Set lazily on the first object that lacks an optional key; Volatile lets other threads see the
   * stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<GenericBadgeDataV3>? = null

  override fun fromJson(reader: JsonReader): GenericBadgeDataV3 {
    var cookbook: CookbookBadgeDataV3? = null
    var dynamicText: GenericProperty? = null
    var margin: MarginDataV1? = null
    var viewedActions: List<GenericAction>? = null
    // Bit n set means parameter n keeps its default. Bits 1, 2 and 3 belong to dynamic_text,
    // margin and viewed_actions; bit 0, for cookbook, is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cookbook = cookbookBadgeDataV3Adapter.fromJson(reader)
          // JSON null for the required cookbook is rejected at once, while an absent key is caught
          // only after the whole object is read.
          if (cookbook == null) {
            throw Util.unexpectedNull("cookbook", "cookbook", reader)
          }
        }
        1 -> {
          dynamicText = nullableGenericPropertyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          margin = nullableMarginDataV1Adapter.fromJson(reader)
          // An explicit null still clears the bit, so null is passed as given instead of the
          // default being applied.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -1 with bits 1, 2 and 3 cleared is 0xfffffff1, meaning every optional key appeared. With
    // margin missing, the mask is 0xfffffff5 and margin gets its default through the reflective
    // path.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return GenericBadgeDataV3(
          cookbook = cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
          dynamicText = dynamicText,
          margin = margin,
          viewedActions = viewedActions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GenericBadgeDataV3> =
          this.constructorRef ?: GenericBadgeDataV3::class.java.getDeclaredConstructor(CookbookBadgeDataV3::class.java, GenericProperty::class.java, MarginDataV1::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Argument order follows the types passed to getDeclaredConstructor, with mask0 and a null
      // marker last.
      return localConstructor.newInstance(
          cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
          dynamicText,
          margin,
          viewedActions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericBadgeDataV3?) {
    // Only non-null values are written; wrap with nullSafe() for nullable use.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cookbook")
    cookbookBadgeDataV3Adapter.toJson(writer, value_.cookbook)
    writer.name("dynamic_text")
    nullableGenericPropertyAdapter.toJson(writer, value_.dynamicText)
    writer.name("margin")
    nullableMarginDataV1Adapter.toJson(writer, value_.margin)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GenericBadgeDataV3").append(')') }
}
