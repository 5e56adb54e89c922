/*
 * Converts SingleAttributeChoice to and from a JSON object for Moshi. fromJson matches each key to
 * an index, decodes it with the string, enum or list adapter, and clears that key's bit in mask0.
 * If all seven keys were present, it calls the primary constructor. Otherwise it invokes the
 * cached defaults constructor reflectively, passing the mask. toJson writes all seven keys in a
 * fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SingleAttributeChoiceJsonAdapter(moshi: Moshi) :
  JsonAdapter<SingleAttributeChoice>() {
  /**
   * The indices 0 to 6 returned by selectName follow this order. The when branches and the mask
   * bits must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alias", "display_icon", "display_text",
      "group", "input_type", "possible_values", "value")

  /**
   * This one adapter serves all five String? properties: alias, displayIcon, displayText, group
   * and value.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "alias")

  private val nullableInputTypeEnumAdapter: JsonAdapter<SingleAttributeChoice.InputTypeEnum?> =
      moshi.adapter(SingleAttributeChoice.InputTypeEnum::class.java, emptySet(), "inputType")

  /**
   * A parameterized List<AttributeValue> type lets Moshi decode each element with the adapter for
   * AttributeValue, not as a generic map.
   */
  private val nullableListOfAttributeValueAdapter:
      JsonAdapter<List<AttributeValue>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttributeValue::class.java), emptySet(),
      "possibleValues")

  /**
   * Filled on the first read that lacks a key. It is volatile so the cached constructor is visible
   * across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SingleAttributeChoice>? = null

  override fun fromJson(reader: JsonReader): SingleAttributeChoice {
    var alias: String? = null
    var displayIcon: String? = null
    var displayText: String? = null
    var group: String? = null
    var inputType: SingleAttributeChoice.InputTypeEnum? = null
    var possibleValues: List<AttributeValue>? = null
    var value_: String? = null
    // Bits 0 to 6 track the seven keys. Each bit starts set and is cleared when its key is read,
    // even if the value is JSON null.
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
          alias = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          displayIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          displayText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          group = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          inputType = nullableInputTypeEnumAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          possibleValues = nullableListOfAttributeValueAdapter.fromJson(reader)
          // Example: with only alias and possible_values present, mask0 goes from -1 to 0xfffffffe
          // and then to 0xffffffde.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          value_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has its low seven bits cleared, meaning every key appeared. A repeated key keeps
    // its last value.
    return if (mask0 == 0xffffff80.toInt()) {
      // Every property was present, so the primary constructor can be called directly.
      SingleAttributeChoice(
          alias = alias,
          displayIcon = displayIcon,
          displayText = displayText,
          group = group,
          inputType = inputType,
          possibleValues = possibleValues,
          value = value_
      )
    } else {
      // Some properties were absent: call the defaults constructor reflectively with the mask.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<SingleAttributeChoice> =
          this.constructorRef ?: SingleAttributeChoice::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          SingleAttributeChoice.InputTypeEnum::class.java, List::class.java, String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }

      // The arguments must keep the declared parameter order: seven values, then the mask that
      // selects defaults, then null for the marker parameter.
      localConstructor.newInstance(
        /* alias = */ alias,
        /* display_icon = */ displayIcon,
        /* display_text = */ displayText,
        /* group = */ group,
        /* input_type = */ inputType,
        /* possible_values = */ possibleValues,
        /* value = */ value_,
        mask0,
        null
      )
    }
  }

  /**
   * A null value throws, so nullable use needs nullSafe(). The value property is written under the
   * key "value" from the value_ argument.
   */
  override fun toJson(writer: JsonWriter, value_: SingleAttributeChoice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alias")
    nullableStringAdapter.toJson(writer, value_.alias)
    writer.name("display_icon")
    nullableStringAdapter.toJson(writer, value_.displayIcon)
    writer.name("display_text")
    nullableStringAdapter.toJson(writer, value_.displayText)
    writer.name("group")
    nullableStringAdapter.toJson(writer, value_.group)
    writer.name("input_type")
    nullableInputTypeEnumAdapter.toJson(writer, value_.inputType)
    writer.name("possible_values")
    nullableListOfAttributeValueAdapter.toJson(writer, value_.possibleValues)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact output length: 21 + 21 + 1 characters.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SingleAttributeChoice").append(')') }
}
