/*
 * Converts GenericButtonGridDataV1 to and from a JSON object through three child adapters built
 * once in the constructor. fromJson accepts keys in any order and requires a non-null items list.
 * It tracks in mask0 which optional keys appeared, and that mask picks either the plain
 * constructor or a cached one that fills in defaults. toJson writes all three keys in a fixed
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericButtonGridDataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericButtonGridDataV1>() {
  /**
   * selectName returns indexes 0, 1 and 2 for these names, matching the when branches in fromJson,
   * so the names and the branches must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "background_color", "viewed_actions")

  private val listOfListOfGenericButtonDataV1Adapter: JsonAdapter<List<List<GenericButtonDataV1>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, GenericButtonDataV1::class.java)),
      emptySet(), "items")

  private val nullableCookbookColorDataV1Adapter: JsonAdapter<CookbookColorDataV1?> =
      moshi.adapter(CookbookColorDataV1::class.java, emptySet(), "backgroundColor")

  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "viewedActions")

  @Volatile
  private var constructorRef: Constructor<GenericButtonGridDataV1>? = null

  public override fun fromJson(reader: JsonReader): GenericButtonGridDataV1? {
    var items: List<List<GenericButtonDataV1>>? = null
    var backgroundColor: CookbookColorDataV1? = null
    var viewedActions: List<GenericAction>? = null
    // A cleared bit marks an optional property that was read; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null here throws at once. An absent key throws missingProperty only after
        // endObject. A repeated key keeps its last value.
        0 -> items = listOfListOfGenericButtonDataV1Adapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        1 -> {
          backgroundColor = nullableCookbookColorDataV1Adapter.fromJson(reader)
          // Clears bit 1 even when the value read is null, so an explicit null is kept instead of
          // being replaced by the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both optional keys were read and no defaults
    // are needed.
    if (mask0 == 0xfffffff9.toInt()) {
      return GenericButtonGridDataV1(items ?: throw Util.missingProperty("items", "items", reader),
          backgroundColor, viewedActions)
    }
    // If only background_color was read, mask0 is 0xfffffffd, and the still-set bit 2 tells this
    // constructor to default viewedActions; the trailing null fills the marker slot.
    val localConstructor: Constructor<GenericButtonGridDataV1> = constructorRef ?:
        GenericButtonGridDataV1::class.java.getDeclaredConstructor(List::class.java,
        CookbookColorDataV1::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(items ?: throw Util.missingProperty("items", "items",
        reader), backgroundColor, viewedActions, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: GenericButtonGridDataV1?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfListOfGenericButtonDataV1Adapter.toJson(writer, value.items)
    writer.name("background_color")
    nullableCookbookColorDataV1Adapter.toJson(writer, value.backgroundColor)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
    writer.endObject()
  }

  /**
   * Capacity 45 is exact: 21 prefix characters, 23 for the class name and one parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GenericButtonGridDataV1").append(')') }
}
