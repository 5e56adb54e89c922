/*
 * Converts GenericPropertyArgumentData to and from a JSON object whose ten keys each map to one
 * nullable property, passing every value to a per-type adapter taken from the Moshi instance at
 * construction. fromJson accepts keys in any order and records which ones appeared in a bit mask.
 * It then picks one of two constructors depending on whether all ten were seen. toJson writes all
 * ten keys in a fixed order. The only mutable state is the cached reflective constructor, filled
 * on the first decode that lacks a key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.time.LocalDate
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class GenericPropertyArgumentDataJsonAdapter(moshi: Moshi) : JsonAdapter<GenericPropertyArgumentData>() {
  /**
   * selectName returns a key's position in this list, so this order must match the branch numbers
   * in fromJson and the bit each branch clears; reordering only one side would store values in the
   * wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("boolean",
      "component", "date", "expression_v1", "filters_v1", "float", "integer", "long", "reference",
      "string")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "boolean")

  private val nullableGenericComponentAdapter: JsonAdapter<GenericComponent?> =
      moshi.adapter(GenericComponent::class.java, emptySet(), "component")

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  private val nullableGenericPropertyExpressionV1Adapter:
      JsonAdapter<GenericPropertyExpressionV1?> = moshi.adapter(GenericPropertyExpressionV1::class.java,
      emptySet(), "expressionV1")

  private val nullableListOfGenericFilterDataV1Adapter:
      JsonAdapter<List<GenericFilterDataV1>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GenericFilterDataV1::class.java), emptySet(), "filtersV1")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "float")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "integer")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "long")

  private val nullableGenericPropertyAdapter: JsonAdapter<GenericProperty?> =
      moshi.adapter(GenericProperty::class.java, emptySet(), "reference")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "string")

  @Volatile
  private var constructorRef: Constructor<GenericPropertyArgumentData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GenericPropertyArgumentData)"

  override fun fromJson(reader: JsonReader): GenericPropertyArgumentData {
    var boolean: Boolean? = null
    var component: GenericComponent? = null
    var date: LocalDate? = null
    var expressionV1: GenericPropertyExpressionV1? = null
    var filtersV1: List<GenericFilterDataV1>? = null
    var float: Float? = null
    var integer: Int? = null
    var long: Long? = null
    var reference: GenericProperty? = null
    var string: String? = null
    // One cleared bit per property that was read; set bits fall back to the defaults.
    var mask0 = -1
    reader.beginObject()
    // A key that appears twice is read twice, so its last value wins and its mask bit is cleared
    // again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          boolean = nullableBooleanAdapter.fromJson(reader)
          // Branch n clears bit n, e.g. 0xfffffffd clears bit 1 and 0xfffffdff clears bit 9. A
          // JSON null still counts as read, so the property is set to null explicitly rather than
          // through its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          component = nullableGenericComponentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          date = nullableLocalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          expressionV1 = nullableGenericPropertyExpressionV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          filtersV1 = nullableListOfGenericFilterDataV1Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          float = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          integer = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          long = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          reference = nullableGenericPropertyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          string = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes nested objects or arrays whole, so unknown keys never break the
          // loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 is -1 with the low ten bits cleared, meaning all ten keys appeared. Example: an
    // object with only "date" and "string" clears bits 2 and 9, giving 0xfffffdfb, which fails
    // this test and goes through the defaults constructor.
    if (mask0 == 0xfffffc00.toInt()) {
      // Every property was read, so the primary constructor is enough.
      return GenericPropertyArgumentData(
          boolean = boolean,
          component = component,
          date = date,
          expressionV1 = expressionV1,
          filtersV1 = filtersV1,
          float = float,
          integer = integer,
          long = long,
          reference = reference,
          string = string
      )
    } else {
      // Use the synthetic defaults constructor so that unread properties get their defaults.
      val localConstructor: Constructor<GenericPropertyArgumentData> = this.constructorRef
          ?: GenericPropertyArgumentData::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          GenericComponent::class.java, LocalDate::class.java, GenericPropertyExpressionV1::class.java,
          List::class.java, Float::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType,
          GenericProperty::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are the ten properties in declared order, then the mask, then a null marker;
      // this must match the parameter types given to getDeclaredConstructor or newInstance fails.
      return localConstructor.newInstance(
          boolean,
          component,
          date,
          expressionV1,
          filtersV1,
          float,
          integer,
          long,
          reference,
          string,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericPropertyArgumentData?) {
    // Callers that may hold null must use nullSafe(), which writes a JSON null instead of calling
    // this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null; whether those nulls reach the output
    // depends on the writer's serializeNulls setting.
    writer.name("boolean")
    nullableBooleanAdapter.toJson(writer, value_.boolean)
    writer.name("component")
    nullableGenericComponentAdapter.toJson(writer, value_.component)
    writer.name("date")
    nullableLocalDateAdapter.toJson(writer, value_.date)
    writer.name("expression_v1")
    nullableGenericPropertyExpressionV1Adapter.toJson(writer, value_.expressionV1)
    writer.name("filters_v1")
    nullableListOfGenericFilterDataV1Adapter.toJson(writer, value_.filtersV1)
    writer.name("float")
    nullableFloatAdapter.toJson(writer, value_.float)
    writer.name("integer")
    nullableIntAdapter.toJson(writer, value_.integer)
    writer.name("long")
    nullableLongAdapter.toJson(writer, value_.long)
    writer.name("reference")
    nullableGenericPropertyAdapter.toJson(writer, value_.reference)
    writer.name("string")
    nullableStringAdapter.toJson(writer, value_.string)
    writer.endObject()
  }
}
