/*
 * Converts GenericConfigureBottomStickyContainerV1 to and from JSON with a single optional
 * components key. fromJson records in bit 0 of mask0 whether the key appeared, and if it did, the
 * plain constructor runs. Otherwise a constructor that fills in defaults is found by reflection
 * once, stored in constructorRef and reused.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericConfigureBottomStickyContainerV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericConfigureBottomStickyContainerV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("components")

  /**
   * A nullable list adapter, so "components": null reads as null rather than throwing.
   */
  private val nullableListOfGenericComponentAdapter: JsonAdapter<List<GenericComponent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericComponent::class.java), emptySet(),
      "components")

  @Volatile
  private var constructorRef: Constructor<GenericConfigureBottomStickyContainerV1>? = null

  public override fun fromJson(reader: JsonReader): GenericConfigureBottomStickyContainerV1? {
    var components: List<GenericComponent>? = null
    // A cleared bit marks an optional property that was read; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          components = nullableListOfGenericComponentAdapter.fromJson(reader)
          // Clearing bit 0 on any read, including null, keeps an explicit null from being replaced
          // by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so components came from the JSON.
    if (mask0 == 0xfffffffe.toInt()) {
      return GenericConfigureBottomStickyContainerV1(components)
    }
    val localConstructor: Constructor<GenericConfigureBottomStickyContainerV1> =
        constructorRef ?:
        GenericConfigureBottomStickyContainerV1::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // For an object with no components key the mask stays -1, and the constructor fills components
    // with its default null.
    return localConstructor.newInstance(components, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: GenericConfigureBottomStickyContainerV1?):
      Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("components")
    nullableListOfGenericComponentAdapter.toJson(writer, value.components)
    writer.endObject()
  }

  /**
   * Capacity 61 is 21 prefix characters, 39 for the class name and one parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("GenericConfigureBottomStickyContainerV1").append(')') }
}
