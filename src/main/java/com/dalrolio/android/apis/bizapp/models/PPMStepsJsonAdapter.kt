/*
 * Converts PPMSteps to and from a JSON object with the keys num_available_steps and
 * uncompleted_steps. fromJson reads the keys in any order into nullable locals and builds the
 * object only after the whole object is consumed. toJson writes both keys in a fixed order. Both
 * values go through the nested Int and List<PPMStep> adapters obtained from the Moshi instance at
 * construction.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PPMStepsJsonAdapter(
    moshi: Moshi) : JsonAdapter<PPMSteps>() {
  /**
   * The indices here match the when branches in fromJson: 0 is the count and 1 is the list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("num_available_steps", "uncompleted_steps")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "numAvailableSteps")

  private val listOfPPMStepAdapter: JsonAdapter<List<PPMStep>> = moshi.adapter(Types.newParameterizedType(List::class.java, PPMStep::class.java),
      emptySet(), "uncompletedSteps")

  override fun fromJson(reader: JsonReader): PPMSteps {
    var numAvailableSteps: Int? = null
    var uncompletedSteps: List<PPMStep>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null throws at once, while
      // an absent key is caught only after endObject.
      when (reader.selectName(options)) {
        0 -> numAvailableSteps = intAdapter.fromJson(reader) ?: throw
            unexpectedNull("numAvailableSteps", "num_available_steps", reader)
        1 -> uncompletedSteps = listOfPPMStepAdapter.fromJson(reader) ?: throw
            unexpectedNull("uncompletedSteps", "uncompleted_steps", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys fail here, and the error names both the Kotlin property and the JSON key.
    return PPMSteps(
        numAvailableSteps = numAvailableSteps ?: throw missingProperty("numAvailableSteps",
            "num_available_steps", reader),
        uncompletedSteps = uncompletedSteps ?: throw missingProperty("uncompletedSteps",
            "uncompleted_steps", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PPMSteps?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("num_available_steps")
    intAdapter.toJson(writer, value_.numAvailableSteps)
    writer.name("uncompleted_steps")
    listOfPPMStepAdapter.toJson(writer, value_.uncompletedSteps)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PPMSteps").append(')') }
}
