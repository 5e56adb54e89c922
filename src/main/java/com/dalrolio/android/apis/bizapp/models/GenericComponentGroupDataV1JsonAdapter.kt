/*
 * Converts GenericComponentGroupDataV1 to and from JSON through two child list adapters created
 * once per adapter instance. The components list is required: a JSON null throws unexpectedNull on
 * read, and a missing key throws missingProperty after the object closes. viewed_actions is
 * optional, and bit 1 of mask0 tracks whether it appeared. That bit decides between the plain
 * constructor and a cached reflective one that applies defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericComponentGroupDataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericComponentGroupDataV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("components", "viewed_actions")

  private val listOfGenericComponentAdapter: JsonAdapter<List<GenericComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericComponent::class.java), emptySet(), "components")

  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "viewedActions")

  @Volatile
  private var constructorRef: Constructor<GenericComponentGroupDataV1>? = null

  public override fun fromJson(reader: JsonReader): GenericComponentGroupDataV1? {
    var components: List<GenericComponent>? = null
    var viewedActions: List<GenericAction>? = null
    // A cleared bit marks an optional property that was read; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names outside options; both the name and its whole value are
      // skipped, so unknown keys are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> components = listOfGenericComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "components", "components", reader)
        1 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with bit 1 cleared, meaning viewed_actions was read, so the two-argument
    // constructor gets every value directly.
    if (mask0 == 0xfffffffd.toInt()) {
      return GenericComponentGroupDataV1(components ?: throw Util.missingProperty("components", "components",
          reader), viewedActions)
    }
    val localConstructor: Constructor<GenericComponentGroupDataV1> = constructorRef ?:
        GenericComponentGroupDataV1::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    // With mask -1, the still-set bit 1 tells the synthetic constructor to use the default for
    // viewedActions; the trailing null fills the marker slot.
    return localConstructor.newInstance(components ?: throw Util.missingProperty("components", "components",
        reader), viewedActions, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: GenericComponentGroupDataV1?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in declaration order, whatever order they were read in.
    writer.name("components")
    listOfGenericComponentAdapter.toJson(writer, value.components)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GenericComponentGroupDataV1").append(')') }
}
