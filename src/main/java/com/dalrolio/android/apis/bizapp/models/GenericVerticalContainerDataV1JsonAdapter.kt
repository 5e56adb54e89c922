/*
 * Converts GenericVerticalContainerDataV1 to and from a JSON object, using list and argument
 * adapters fetched from Moshi at construction. fromJson requires components and tracks the two
 * optional keys in a bitmask. When both optional keys appeared, it calls the primary constructor;
 * otherwise it uses the synthetic defaults constructor by reflection so that missing ones take
 * their defaults. toJson writes all three names in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericVerticalContainerDataV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericVerticalContainerDataV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("components", "display_condition",
      "viewed_actions")

  /**
   * List<GenericComponent> is rebuilt as a parameterized type so that Moshi can find an adapter
   * for the element type, which erasure would otherwise hide.
   */
  private val listOfGenericComponentAdapter: JsonAdapter<List<GenericComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericComponent::class.java),
      emptySet(), "components")

  private val nullableGenericPropertyArgumentAdapter: JsonAdapter<GenericPropertyArgument?> =
      moshi.adapter(GenericPropertyArgument::class.java, emptySet(), "displayCondition")

  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "viewedActions")

  @Volatile
  private var constructorRef: Constructor<GenericVerticalContainerDataV1>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GenericVerticalContainerDataV1").append(')')
  }

  override fun fromJson(reader: JsonReader): GenericVerticalContainerDataV1 {
      var components: List<GenericComponent>? = null
      var displayCondition: GenericPropertyArgument? = null
      var viewedActions: List<GenericAction>? = null
      // Bit 1 tracks display_condition and bit 2 tracks viewed_actions. Bit 0 belongs to
      // components, which has no default, so it is never cleared.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  components = listOfGenericComponentAdapter.fromJson(reader)
                  // A components value that is present but null fails here with unexpectedNull. An
                  // absent components key fails later with missingProperty.
                  if (components == null) {
                      throw Util.unexpectedNull("components", "components", reader)
                  }
              }
              1 -> {
                  displayCondition = nullableGenericPropertyArgumentAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              2 -> {
                  viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both optional keys were present. If
      // only components and viewed_actions arrive, mask0 is 0xfffffffb, and the reflective path
      // lets displayCondition default to null.
      return if (mask0 == 0xfffffff9.toInt()) {
          GenericVerticalContainerDataV1(
              components = components ?: throw Util.missingProperty("components", "components", reader),
              displayCondition = displayCondition,
              viewedActions = viewedActions,
          )
      } else {
          // The parameter types must match the synthetic constructor: the three properties, then
          // the int mask, then the marker class. The result is cached for later calls.
          val localConstructor = this.constructorRef ?: 
              GenericVerticalContainerDataV1::class.java.getDeclaredConstructor(
              List::class.java,
              GenericPropertyArgument::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { this.constructorRef = it }
          localConstructor.newInstance(
              components ?: throw Util.missingProperty("components", "components", reader),
              displayCondition,
              viewedActions,
              mask0,
              null,
          )
      }
  }

  /**
   * A null value throws instead of writing JSON null. Wrapping the adapter with nullSafe() covers
   * that case.
   */
  override fun toJson(writer: JsonWriter, value_: GenericVerticalContainerDataV1?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("components")
      listOfGenericComponentAdapter.toJson(writer, value_.components)
      writer.name("display_condition")
      nullableGenericPropertyArgumentAdapter.toJson(writer, value_.displayCondition)
      writer.name("viewed_actions")
      nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
      writer.endObject()
  }
}
