/*
 * Converts a BusinessAttributeData to and from JSON. It has three required maps keyed by string
 * and an optional attribute_groupings list. While reading, a bitmask records whether the optional
 * key appeared. If it did, the data class constructor is called directly. If not, the code calls
 * Kotlin's defaults constructor through reflection so the declared default applies. That
 * constructor is looked up on first need and cached in constructorRef, which every later read on
 * this adapter shares. Writing emits all four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessAttributeDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessAttributeData>() {
  /**
   * The indices follow this order: 0 to 2 are the required maps and 3 is attribute_groupings,
   * which matches the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes_bool_choice",
      "attributes_multi_choice", "attributes_single_choice", "attribute_groupings")

  /**
   * Types.newParameterizedType passes the map's key and value classes, so the map contents are
   * read as BoolAttributeChoice and not as untyped values.
   */
  private val mapOfStringBoolAttributeChoiceAdapter: JsonAdapter<Map<String, BoolAttributeChoice>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      BoolAttributeChoice::class.java), emptySet(), "attributesBoolChoice")

  private val mapOfStringMultiAttributeChoiceAdapter: JsonAdapter<Map<String,
      MultiAttributeChoice>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, MultiAttributeChoice::class.java), emptySet(), "attributesMultiChoice")

  private val mapOfStringSingleAttributeChoiceAdapter:
      JsonAdapter<Map<String, SingleAttributeChoice>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, SingleAttributeChoice::class.java), emptySet(), "attributesSingleChoice")

  private val nullableListOfAttributeGroupAdapter: JsonAdapter<List<AttributeGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttributeGroup::class.java),
      emptySet(), "attributeGroupings")

  @Volatile
  private var constructorRef: Constructor<BusinessAttributeData>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BusinessAttributeData").append(')') }

  override fun fromJson(reader: JsonReader): BusinessAttributeData = reader.run {
    // The mask starts at -1, so all 32 bits are set, and a set bit tells the defaults constructor
    // to use that parameter's default. Only bit 3 (value 8), which belongs to the fourth parameter
    // attributeGroupings, is ever cleared.
    var _mask0 = -1
    var attributesBoolChoice: Map<String, BoolAttributeChoice>? = null
    var attributesMultiChoice: Map<String, MultiAttributeChoice>? = null
    var attributesSingleChoice: Map<String, SingleAttributeChoice>? = null
    var attributeGroupings: List<AttributeGroup>? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          attributesBoolChoice = mapOfStringBoolAttributeChoiceAdapter.fromJson(this) ?:
              throw Util.unexpectedNull("attributesBoolChoice", "attributes_bool_choice", this)
        }
        1 -> attributesMultiChoice = mapOfStringMultiAttributeChoiceAdapter.fromJson(this) ?:
              throw Util.unexpectedNull("attributesMultiChoice", "attributes_multi_choice", this)
        2 -> attributesSingleChoice = mapOfStringSingleAttributeChoiceAdapter.fromJson(this) ?:
              throw Util.unexpectedNull("attributesSingleChoice", "attributes_single_choice", this)
        3 -> {
          // An explicit JSON null is accepted here and still counts as present, so the bit below
          // is cleared and null is passed directly.
          attributeGroupings = nullableListOfAttributeGroupAdapter.fromJson(this)
          // Clears the bit of the defaulted attributeGroupings parameter.
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // With attribute_groupings in the input, the mask is -1 and 0xfffffff7, which gives
    // 0xfffffff7, so the direct call runs. Without it the mask stays -1, and the else branch
    // passes bit 3 set, so attributeGroupings takes its default of null.
    if (_mask0 == 0xfffffff7.toInt()) {
      BusinessAttributeData(
          attributesBoolChoice = attributesBoolChoice ?: throw Util.missingProperty("attributesBoolChoice", "attributes_bool_choice", this),
          attributesMultiChoice = attributesMultiChoice ?: throw Util.missingProperty("attributesMultiChoice", "attributes_multi_choice", this),
          attributesSingleChoice = attributesSingleChoice
              ?: throw Util.missingProperty("attributesSingleChoice", "attributes_single_choice",
              this),
          attributeGroupings = attributeGroupings
      )
    } else {
      // The parameter types must match the defaults constructor exactly: the erased Map, Map, Map
      // and List, then an int mask, then the marker type, whose argument is passed as null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BusinessAttributeData> = this@BusinessAttributeDataJsonAdapter.constructorRef ?:
          BusinessAttributeData::class.java.getDeclaredConstructor(
          Map::class.java,
          Map::class.java,
          Map::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this@BusinessAttributeDataJsonAdapter.constructorRef = it }
      // The required maps are still checked before the reflective call, so a missing map raises
      // the missing-property error instead of reaching the constructor as null.
      localConstructor.newInstance(
          attributesBoolChoice ?: throw Util.missingProperty("attributesBoolChoice", "attributes_bool_choice", this),
          attributesMultiChoice ?: throw Util.missingProperty("attributesMultiChoice", "attributes_multi_choice", this),
          attributesSingleChoice ?: throw Util.missingProperty("attributesSingleChoice", "attributes_single_choice", this),
          attributeGroupings,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BusinessAttributeData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes_bool_choice")
    mapOfStringBoolAttributeChoiceAdapter.toJson(writer, value_.attributesBoolChoice)
    writer.name("attributes_multi_choice")
    mapOfStringMultiAttributeChoiceAdapter.toJson(writer, value_.attributesMultiChoice)
    writer.name("attributes_single_choice")
    mapOfStringSingleAttributeChoiceAdapter.toJson(writer, value_.attributesSingleChoice)
    writer.name("attribute_groupings")
    // Whether a null attributeGroupings is written as a null value or left out depends on the
    // writer's serializeNulls setting.
    nullableListOfAttributeGroupAdapter.toJson(writer, value_.attributeGroupings)
    writer.endObject()
  }
}
