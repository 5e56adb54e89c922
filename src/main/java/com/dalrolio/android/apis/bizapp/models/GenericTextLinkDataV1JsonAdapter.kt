/*
 * Converts GenericTextLinkDataV1 to and from JSON objects for Moshi, using one delegate adapter
 * per property that is looked up once from the Moshi instance at construction. fromJson matches
 * each key to its position in options and stores the value in a local variable. It also keeps a
 * bit mask of which optional properties appeared, and that mask decides between the plain
 * constructor and a cached reflective defaults constructor. toJson writes all four keys in a fixed
 * order through the same delegates.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GenericTextLinkDataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericTextLinkDataV1>() {
  /**
   * The positions here are the indices selectName returns, so this order must match the when
   * branches in fromJson: 0 is tapped_actions and 3 is viewed_actions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tapped_actions", "text",
      "icon_right", "viewed_actions")

  private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "tappedActions")

  private val cookbookTextDataV1Adapter: JsonAdapter<CookbookTextDataV1> =
      moshi.adapter(CookbookTextDataV1::class.java, emptySet(), "text")

  /**
   * This adapter is typed nullable, so a JSON null for icon_right is kept as null and raises no
   * error.
   */
  private val nullableCookbookIconDataV1Adapter: JsonAdapter<CookbookIconDataV1?> =
      moshi.adapter(CookbookIconDataV1::class.java, emptySet(), "iconRight")

  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "viewedActions")

  // Cached synthetic defaults constructor, used when optional properties are absent
  @Volatile
  private var constructorRef: Constructor<GenericTextLinkDataV1>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GenericTextLinkDataV1").append(')') }

  override fun fromJson(reader: JsonReader): GenericTextLinkDataV1 {
      var tappedActions: List<GenericAction>? = null
      var text: CookbookTextDataV1? = null
      var iconRight: CookbookIconDataV1? = null
      var viewedActions: List<GenericAction>? = null
      // A cleared bit marks an optional property that was read
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
          // A repeated known key is read again, and its later value replaces the earlier one.
          when (reader.selectName(options)) {
              0 -> {
                  tappedActions =
                      listOfGenericActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tappedActions",
                      "tapped_actions", reader)
              }
              1 -> {
                  text =
                      cookbookTextDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                      reader)
              }
              2 -> {
                  iconRight =
                      nullableCookbookIconDataV1Adapter.fromJson(reader)
                  // Clears bit 2 (0x4), which is the position of iconRight in the constructor,
                  // even when the value read is JSON null.
                  mask = mask and 0xfffffffb.toInt()
              }
              3 -> {
                  viewedActions =
                      nullableListOfGenericActionAdapter.fromJson(reader)
                  // Clears bit 3 (0x8), the constructor position of viewedActions.
                  mask = mask and 0xfffffff7.toInt()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xfffffff3 is -1 with bits 2 and 3 cleared, so it matches only when both optional keys
      // appeared, and the required bits 0 and 1 are never cleared. For example, JSON holding only
      // tapped_actions, text and icon_right leaves the mask at 0xfffffffb, so the reflective
      // branch runs.
      if (mask == 0xfffffff3.toInt()) {
          // All optional properties were read, invoke the constructor directly
          return GenericTextLinkDataV1(
              tappedActions = tappedActions ?: throw Util.missingProperty("tappedActions", "tapped_actions",
                  reader),
              text = text ?: throw Util.missingProperty("text", "text", reader),
              iconRight = iconRight,
              viewedActions = viewedActions
          )
      } else {
          // Invoke the synthetic defaults constructor reflectively
          val localConstructor: Constructor<GenericTextLinkDataV1> = this.constructorRef
              ?: GenericTextLinkDataV1::class.java.getDeclaredConstructor(List::class.java,
                  CookbookTextDataV1::class.java, CookbookIconDataV1::class.java, List::class.java,
                  Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // The mask is passed through so that viewedActions, whose bit is still set, takes its
          // declared default of null instead of the passed value. A missing required key still
          // throws before the call.
          return localConstructor.newInstance(
              tappedActions ?: throw Util.missingProperty("tappedActions", "tapped_actions", reader),
              text ?: throw Util.missingProperty("text", "text", reader),
              iconRight,
              viewedActions,
              mask,
              /* DefaultConstructorMarker */ null
          )
      }
  }

  /**
   * Every key is written even when its value is null. Whether a null optional pair actually
   * appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: GenericTextLinkDataV1?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("tapped_actions")
      listOfGenericActionAdapter.toJson(writer, value.tappedActions)
      writer.name("text")
      cookbookTextDataV1Adapter.toJson(writer, value.text)
      writer.name("icon_right")
      nullableCookbookIconDataV1Adapter.toJson(writer, value.iconRight)
      writer.name("viewed_actions")
      nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
      writer.endObject()
  }
}
