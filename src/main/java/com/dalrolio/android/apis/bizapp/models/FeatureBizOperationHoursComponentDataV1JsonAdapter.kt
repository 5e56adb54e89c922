/*
 * Converts FeatureBizOperationHoursComponentDataV1 to and from JSON objects with Moshi. fromJson
 * reads the object once and passes each recognised value to a delegate adapter taken from the
 * Moshi instance at construction. Along the way it keeps a bit mask of which optional parameters
 * appeared. The mask then picks either the plain constructor or a reflective defaults constructor,
 * whose lookup is cached in constructorRef. toJson writes the same five keys in a fixed order
 * through the same delegates.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeatureBizOperationHoursComponentDataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureBizOperationHoursComponentDataV1>() {
  /**
   * selectName returns a key's index in this list, so this order must match the when branches in
   * fromJson, from component_data at 0 to viewed_actions at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("component_data",
      "business_attributes_section", "business_closure_section", "tapped_actions", "viewed_actions")

  private val operationHoursComponentAdapter: JsonAdapter<OperationHoursComponent> =
      moshi.adapter(OperationHoursComponent::class.java, emptySet(), "componentData")

  private val nullableBusinessAttributeSectionAdapter: JsonAdapter<BusinessAttributeSection?> =
      moshi.adapter(BusinessAttributeSection::class.java, emptySet(), "businessAttributesSection")

  private val nullableBusinessClosureSectionAdapter: JsonAdapter<BusinessClosureSection?> =
      moshi.adapter(BusinessClosureSection::class.java, emptySet(), "businessClosureSection")

  private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "tappedActions")

  @Volatile
  private var constructorRef: Constructor<FeatureBizOperationHoursComponentDataV1>? = null

  /**
   * 61 is the exact length of the result: 21 for the prefix, 39 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("FeatureBizOperationHoursComponentDataV1").append(')') }

  override fun fromJson(reader: JsonReader): FeatureBizOperationHoursComponentDataV1 {
    var componentData: OperationHoursComponent? = null
    var businessAttributesSection: BusinessAttributeSection? = null
    var businessClosureSection: BusinessClosureSection? = null
    var tappedActions: List<GenericAction>? = null
    var viewedActions: List<GenericAction>? = null
    // Each parameter with a default value clears its bit once it has been read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once, while an absent key is only caught after the loop by
          // missingProperty; a repeated key keeps its last value.
          componentData = operationHoursComponentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("componentData", "component_data", reader)
        }
        1 -> {
          businessAttributesSection = nullableBusinessAttributeSectionAdapter.fromJson(reader)
          // Bit n stands for constructor parameter n, so this clears bit 1 and the later branches
          // clear bits 2 to 4; an explicit JSON null still clears the bit and so replaces the
          // class default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          businessClosureSection = nullableBusinessClosureSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared, reached only when all four optional keys
    // appeared; if only business_closure_section appeared, the mask is 0xfffffffb and the else
    // branch runs.
    if (mask0 == 0xffffffe1.toInt()) {
      // Every parameter with a default value was read, so the constructor is called directly.
      return FeatureBizOperationHoursComponentDataV1(
          componentData = componentData ?: throw Util.missingProperty("componentData", "component_data",
              reader),
          businessAttributesSection = businessAttributesSection,
          businessClosureSection = businessClosureSection,
          tappedActions = tappedActions,
          viewedActions = viewedActions
        )
    } else {
      // Otherwise the synthetic defaults constructor is called with the mask.
      val localConstructor: Constructor<FeatureBizOperationHoursComponentDataV1> =
          this.constructorRef ?: FeatureBizOperationHoursComponentDataV1::class.java.getDeclaredConstructor(
          OperationHoursComponent::class.java, BusinessAttributeSection::class.java,
          BusinessClosureSection::class.java, List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each parameter whose bit is still set receives the class default instead of the null
      // passed here; the trailing null fills the marker parameter of this constructor.
      return localConstructor.newInstance(
          componentData ?: throw Util.missingProperty("componentData", "component_data", reader),
          businessAttributesSection,
          businessClosureSection,
          tappedActions,
          viewedActions,
          mask0,
          null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeatureBizOperationHoursComponentDataV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("component_data")
    operationHoursComponentAdapter.toJson(writer, value_.componentData)
    writer.name("business_attributes_section")
    nullableBusinessAttributeSectionAdapter.toJson(writer, value_.businessAttributesSection)
    writer.name("business_closure_section")
    nullableBusinessClosureSectionAdapter.toJson(writer, value_.businessClosureSection)
    writer.name("tapped_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
    writer.endObject()
  }
}
