/*
 * Reads and writes ChaosDismissibleSectionV1 as a JSON object with Moshi. fromJson matches each
 * key against options and decodes it with the adapter for its type. It also records in a bit mask
 * which optional keys were seen, and that mask chooses between the plain constructor and a
 * reflective one that fills in defaults. The reflective constructor is looked up once and then
 * cached in constructorRef. toJson writes the four keys in a fixed order.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.dismissiblesection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ChaosDismissibleSectionV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<ChaosDismissibleSectionV1>() {
  /**
   * The order matters: selectName returns the index of the matched key here, which the when
   * branches in fromJson rely on, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("componentIds",
      "maxComponentsDisplayed", "sectionHeaderId", "sectionFooterId")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "componentIds")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxComponentsDisplayed")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sectionHeaderId")

  /**
   * Looked up on first use in fromJson and reused after that; volatile makes a stored reference
   * visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ChaosDismissibleSectionV1>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ChaosDismissibleSectionV1").append(')') }

  public override fun fromJson(reader: JsonReader): ChaosDismissibleSectionV1 {
    var componentIds: List<String>? = null
    var maxComponentsDisplayed: Int? = null
    var sectionHeaderId: String? = null
    var sectionFooterId: String? = null
    // One bit per constructor parameter; a cleared bit means the value was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // componentIds has no default, so an explicit null throws here, and no bit in the mask is
        // ever cleared for it.
        0 -> componentIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("componentIds",
            "componentIds", reader)
        1 -> {
          maxComponentsDisplayed = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          sectionHeaderId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          sectionFooterId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional properties were present, so no defaults are needed.
    if (mask0 == -15) {
      return ChaosDismissibleSectionV1(
          componentIds = componentIds ?: throw Util.missingProperty("componentIds", "componentIds", reader),
          maxComponentsDisplayed = maxComponentsDisplayed,
          sectionHeaderId = sectionHeaderId,
          sectionFooterId = sectionFooterId
      )
    } else {
      // The synthetic constructor applies the defaults for the properties whose bits are still set.
      val localConstructor: Constructor<ChaosDismissibleSectionV1> = this.constructorRef
          ?: ChaosDismissibleSectionV1::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which defaults to apply, and the trailing null fills the
      // marker parameter; a missing componentIds still throws before the call.
      return localConstructor.newInstance(
          componentIds ?: throw Util.missingProperty("componentIds", "componentIds", reader),
          maxComponentsDisplayed,
          sectionHeaderId,
          sectionFooterId,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ChaosDismissibleSectionV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each of the four names is written in this order; whether a key with a null value appears
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("componentIds")
    listOfStringAdapter.toJson(writer, value_.componentIds)
    writer.name("maxComponentsDisplayed")
    nullableIntAdapter.toJson(writer, value_.maxComponentsDisplayed)
    writer.name("sectionHeaderId")
    nullableStringAdapter.toJson(writer, value_.sectionHeaderId)
    writer.name("sectionFooterId")
    nullableStringAdapter.toJson(writer, value_.sectionFooterId)
    writer.endObject()
  }
}
