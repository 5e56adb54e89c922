/*
 * Converts GenericBadgeDataV1 to and from a JSON object with the keys cookbook, dynamic_text and
 * viewed_actions, handing each value to a nested adapter taken from the Moshi instance at
 * construction. fromJson reads keys in any order into locals and records in a bit mask which
 * defaulted parameters were seen. It then calls either the plain constructor or the Kotlin
 * defaults constructor, which it finds by reflection and caches. toJson writes the three keys in a
 * fixed order.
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
 * JSON adapter for model [GenericBadgeDataV1]
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class GenericBadgeDataV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericBadgeDataV1>() {
  /**
   * selectName returns the index into this list, so the order must match the when branches in
   * fromJson: 0 cookbook, 1 dynamic_text, 2 viewed_actions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cookbook",
      "dynamic_text", "viewed_actions")

  private val cookbookBadgeDataV1Adapter: JsonAdapter<CookbookBadgeDataV1> =
      moshi.adapter(CookbookBadgeDataV1::class.java, emptySet(), "cookbook")

  private val nullableGenericPropertyAdapter: JsonAdapter<GenericProperty?> =
      moshi.adapter(GenericProperty::class.java, emptySet(), "dynamicText")

  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(),
      "viewedActions")

  /**
   * Caches the defaults constructor; Volatile makes a stored value visible to other threads, and a
   * race at worst repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GenericBadgeDataV1>? = null

  override fun fromJson(reader: JsonReader): GenericBadgeDataV1 {
    var cookbook: CookbookBadgeDataV1? = null
    var dynamicText: GenericProperty? = null
    var viewedActions: List<GenericAction>? = null
    // Starts with every bit set; a set bit n tells the defaults constructor that parameter n takes
    // its default. Only bits 1 and 2 are ever cleared, because cookbook has no default.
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
          cookbook = cookbookBadgeDataV1Adapter.fromJson(reader)
          // An explicit JSON null for cookbook fails here, while a missing cookbook key fails
          // after the object ends through missingProperty.
          if (cookbook == null) {
            throw Util.unexpectedNull("cookbook", "cookbook", reader)
          }
        }
        1 -> {
          dynamicText = nullableGenericPropertyAdapter.fromJson(reader)
          // Clears bit 1 even when the value is JSON null, so an explicit null is passed as given
          // rather than replaced by the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffff9 only when both optional keys appeared: -1 and ~2 and ~4 gives 0xfffffff9.
    // If dynamic_text is absent, the mask stays 0xfffffffb and the else branch fills it from its
    // default.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return GenericBadgeDataV1(
          cookbook = cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
          dynamicText = dynamicText,
          viewedActions = viewedActions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GenericBadgeDataV1> =
          this.constructorRef ?: GenericBadgeDataV1::class.java.getDeclaredConstructor(CookbookBadgeDataV1::class.java, GenericProperty::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Arguments follow the parameter types given to getDeclaredConstructor, with mask0 as the
      // int and null for the marker.
      return localConstructor.newInstance(
          cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
          dynamicText,
          viewedActions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericBadgeDataV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cookbook")
    cookbookBadgeDataV1Adapter.toJson(writer, value_.cookbook)
    writer.name("dynamic_text")
    nullableGenericPropertyAdapter.toJson(writer, value_.dynamicText)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GenericBadgeDataV1").append(')') }
}
