/*
 * Converts GenericPropertyExpressionV1 to and from a JSON object with the keys "arguments" and
 * "operation". The list goes through an element-typed list adapter and the operation through
 * Moshi's adapter for OperationEnum. fromJson tracks which keys appeared in a two-bit mask. It
 * uses the primary constructor only when both appeared, and otherwise a reflectively found
 * constructor that fills in defaults and is cached after its first lookup. toJson writes both keys
 * in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class GenericPropertyExpressionV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericPropertyExpressionV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("arguments", "operation")

  /**
   * Built from a parameterized List type so each element is decoded as a GenericPropertyArgument
   * rather than as an untyped map.
   */
  private val nullableListOfGenericPropertyArgumentAdapter:
      JsonAdapter<List<GenericPropertyArgument>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GenericPropertyArgument::class.java), emptySet(), "arguments")

  private val nullableOperationEnumAdapter:
      JsonAdapter<GenericPropertyExpressionV1.OperationEnum?> = moshi.adapter(GenericPropertyExpressionV1.OperationEnum::class.java,
      emptySet(), "operation")

  @Volatile
  private var constructorRef: Constructor<GenericPropertyExpressionV1>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GenericPropertyExpressionV1)"

  override fun fromJson(reader: JsonReader): GenericPropertyExpressionV1 {
    var arguments: List<GenericPropertyArgument>? = null
    var operation: GenericPropertyExpressionV1.OperationEnum? = null
    // One cleared bit per property that was read; set bits fall back to the defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 and 1 follow the order of options; branch 0 clears bit 0 and branch 1 clears bit
      // 1.
      when (reader.selectName(options)) {
        0 -> {
          arguments = nullableListOfGenericPropertyArgumentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          operation = nullableOperationEnumAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. Example: {"operation":"ADD"} clears only bit
    // 1, giving 0xfffffffe, so the defaults constructor runs and arguments takes its default of
    // null.
    if (mask0 == 0xfffffffc.toInt()) {
      // Every property was read, so the primary constructor is enough.
      return GenericPropertyExpressionV1(
          arguments = arguments,
          operation = operation
      )
    } else {
      // Use the synthetic defaults constructor so that unread properties get their defaults.
      val localConstructor: Constructor<GenericPropertyExpressionV1> = this.constructorRef
          ?: GenericPropertyExpressionV1::class.java.getDeclaredConstructor(List::class.java,
          GenericPropertyExpressionV1.OperationEnum::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the getDeclaredConstructor signature: the two properties, then the mask,
      // then a null marker.
      return localConstructor.newInstance(
          arguments,
          operation,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericPropertyExpressionV1?) {
    // A null value is rejected here; wrap the adapter with nullSafe() to write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("arguments")
    nullableListOfGenericPropertyArgumentAdapter.toJson(writer, value_.arguments)
    writer.name("operation")
    nullableOperationEnumAdapter.toJson(writer, value_.operation)
    writer.endObject()
  }
}
