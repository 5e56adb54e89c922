/*
 * Converts GenericTextLinkDataV2 to and from JSON for Moshi, following the same scheme as the V1
 * adapter but with six properties, of which only tapped_actions and text are required. Delegate
 * adapters are looked up once at construction. fromJson maps each key by its options index and
 * tracks the four optional properties in a bit mask. It then either calls the constructor directly
 * or falls back to a reflective defaults constructor that is looked up once and cached in
 * constructorRef. toJson writes the six keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GenericTextLinkDataV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericTextLinkDataV2>() {
  /**
   * The indices 0 to 5 that selectName returns must line up with the when branches in fromJson and
   * with the bit numbers cleared there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tapped_actions", "text",
      "icon_right", "margin", "padding", "viewed_actions")

  private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "tappedActions")

  private val cookbookTextDataV2Adapter: JsonAdapter<CookbookTextDataV2> =
      moshi.adapter(CookbookTextDataV2::class.java, emptySet(), "text")

  private val nullableCookbookIconDataV2Adapter: JsonAdapter<CookbookIconDataV2?> =
      moshi.adapter(CookbookIconDataV2::class.java, emptySet(), "iconRight")

  private val nullableMarginDataV1Adapter: JsonAdapter<MarginDataV1?> =
      moshi.adapter(MarginDataV1::class.java, emptySet(), "margin")

  private val nullablePaddingDataV1Adapter: JsonAdapter<PaddingDataV1?> =
      moshi.adapter(PaddingDataV1::class.java, emptySet(), "padding")

  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "viewedActions")

  // Cached synthetic defaults constructor, used when optional properties are absent
  @Volatile
  private var constructorRef: Constructor<GenericTextLinkDataV2>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GenericTextLinkDataV2").append(')') }

  /**
   * Each optional key clears the bit equal to its constructor position: iconRight is 2, margin 3,
   * padding 4 and viewedActions 5. A key that is present with a JSON null still clears its bit.
   */
  override fun fromJson(reader: JsonReader): GenericTextLinkDataV2 {
      var tappedActions: List<GenericAction>? = null
      // A cleared bit marks an optional property that was read
      var mask = -1
      var text: CookbookTextDataV2? = null
      var iconRight: CookbookIconDataV2? = null
      var margin: MarginDataV1? = null
      var padding: PaddingDataV1? = null
      var viewedActions: List<GenericAction>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          // selectName returns -1 for keys not in options, and a repeated known key overwrites the
          // earlier value.
          when (reader.selectName(options)) {
              0 -> {
                  // A missing or null tapped_actions is fatal: a null throws here, and an absent
                  // key throws after the loop when the object is built.
                  tappedActions =
                      listOfGenericActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tappedActions",
                      "tapped_actions", reader)
              }
              1 -> {
                  text =
                      cookbookTextDataV2Adapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                      reader)
              }
              2 -> {
                  iconRight =
                      nullableCookbookIconDataV2Adapter.fromJson(reader)
                  mask = mask and 0xfffffffb.toInt()
              }
              3 -> {
                  margin =
                      nullableMarginDataV1Adapter.fromJson(reader)
                  // 0xfffffff7 is the inverse of 0x8, so this clears bit 3.
                  mask = mask and 0xfffffff7.toInt()
              }
              4 -> {
                  padding =
                      nullablePaddingDataV1Adapter.fromJson(reader)
                  // 0xffffffef is the inverse of 0x10, so this clears bit 4.
                  mask = mask and 0xffffffef.toInt()
              }
              5 -> {
                  viewedActions =
                      nullableListOfGenericActionAdapter.fromJson(reader)
                  // 0xffffffdf is the inverse of 0x20, so this clears bit 5.
                  mask = mask and 0xffffffdf.toInt()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xffffffc3 equals -1 with bits 2 to 5 cleared (0x3c), which is reached only when all four
      // optional keys appeared. For example, JSON that gives only margin and padding besides the
      // required keys yields -1 & ~0x8 & ~0x10 = 0xffffffe7, so the reflective branch runs.
      if (mask == 0xffffffc3.toInt()) {
          // All optional properties were read, invoke the constructor directly
          return GenericTextLinkDataV2(
              tappedActions = tappedActions ?: throw Util.missingProperty("tappedActions", "tapped_actions",
                  reader),
              text = text ?: throw Util.missingProperty("text", "text", reader),
              iconRight = iconRight,
              margin = margin,
              padding = padding,
              viewedActions = viewedActions
          )
      } else {
          // Invoke the synthetic defaults constructor reflectively
          val localConstructor: Constructor<GenericTextLinkDataV2> = this.constructorRef
              ?: GenericTextLinkDataV2::class.java.getDeclaredConstructor(List::class.java,
                  CookbookTextDataV2::class.java, CookbookIconDataV2::class.java, MarginDataV1::class.java,
                  PaddingDataV1::class.java, List::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // The mask tells the synthetic constructor which of iconRight, margin, padding and
          // viewedActions still have their bit set, and those take their null defaults instead of
          // the passed values.
          return localConstructor.newInstance(
              tappedActions ?: throw Util.missingProperty("tappedActions", "tapped_actions", reader),
              text ?: throw Util.missingProperty("text", "text", reader),
              iconRight,
              margin,
              padding,
              viewedActions,
              mask,
              /* DefaultConstructorMarker */ null
          )
      }
  }

  /**
   * Keys are written in the same order as options. Null optional values still go through their
   * delegates, so whether they appear in the output depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: GenericTextLinkDataV2?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("tapped_actions")
      listOfGenericActionAdapter.toJson(writer, value.tappedActions)
      writer.name("text")
      cookbookTextDataV2Adapter.toJson(writer, value.text)
      writer.name("icon_right")
      nullableCookbookIconDataV2Adapter.toJson(writer, value.iconRight)
      writer.name("margin")
      nullableMarginDataV1Adapter.toJson(writer, value.margin)
      writer.name("padding")
      nullablePaddingDataV1Adapter.toJson(writer, value.padding)
      writer.name("viewed_actions")
      nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
      writer.endObject()
  }
}
