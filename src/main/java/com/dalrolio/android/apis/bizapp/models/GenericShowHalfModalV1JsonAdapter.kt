/*
 * Converts GenericShowHalfModalV1, whose only property is an optional list of components, to and
 * from JSON. The list goes through a List<GenericComponent> adapter resolved from Moshi once.
 * fromJson records in a bit mask whether the "components" key appeared. When it did not, the model
 * is built through Kotlin's synthetic defaults constructor so the declared default applies; that
 * constructor is looked up on first need and then cached.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericShowHalfModalV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericShowHalfModalV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("components")

  private val nullableListOfGenericComponentAdapter:
      JsonAdapter<List<GenericComponent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GenericComponent::class.java), emptySet(), "components")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; if two threads race,
   * each at worst does the lookup itself.
   */
  @Volatile
  private var constructorRef: Constructor<GenericShowHalfModalV1>? = null

  public override fun fromJson(reader: JsonReader): GenericShowHalfModalV1 {
    var components: List<GenericComponent>? = null
    // Every bit starts set, which tells the defaults constructor to use the default; bit 0 belongs
    // to components.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          components = nullableListOfGenericComponentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a "components" key, even with a null value, clears bit 0 and gives 0xfffffffe, so
    // the direct call runs; if the key is absent, the mask stays -1 and is passed to the defaults
    // constructor.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GenericShowHalfModalV1(
          components = components
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GenericShowHalfModalV1> = this.constructorRef ?:
          GenericShowHalfModalV1::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
           this.constructorRef = it }
      localConstructor.newInstance(
          components,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GenericShowHalfModalV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("components")
    // Writes the name every time; whether a null list shows up in the output depends on the
    // writer's serializeNulls setting.
    nullableListOfGenericComponentAdapter.toJson(writer, value_.components)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GenericShowHalfModalV1").append(')') }
}
