/*
 * Parses and writes RunningCTA JSON with Moshi, handling its one optional property through
 * Kotlin's default-argument constructor. fromJson fills nullable locals and records in a bit mask
 * whether additional_information was present, then either calls the primary constructor or
 * reflectively calls the synthetic one that applies defaults. The reflected constructor is cached
 * in a volatile field so later calls reuse it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RunningCTAJsonAdapter(moshi: Moshi) : JsonAdapter<RunningCTA>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "action",
      "action_text",
      "action_type",
      "end_date",
      "additional_information"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "endDate")

  /**
   * Unlike stringAdapter, this one is typed nullable so an explicit JSON null for
   * additional_information is kept as null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "additionalInformation")

  /**
   * Volatile so a constructor stored by one thread is seen by others; concurrent first calls may
   * each look it up, which only repeats the same reflection.
   */
  @Volatile
  private var constructorRef: Constructor<RunningCTA>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RunningCTA").append(')') }

  override fun fromJson(reader: JsonReader): RunningCTA {
    var action: String? = null
    var actionText: String? = null
    var actionType: String? = null
    var endDate: Int? = null
    var additionalInformation: String? = null
    // Starts with every bit set, meaning every defaultable parameter takes its default; only bit
    // 4, for the fifth constructor parameter, is ever cleared.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        1 -> actionText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionText", "action_text",
            reader)
        2 -> actionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionType", "action_type",
            reader)
        3 -> endDate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "end_date", reader)
        4 -> {
          additionalInformation = nullableStringAdapter.fromJson(reader)
          // Clears bit 4 even when the JSON value is null, because an explicit null still counts
          // as supplied and must not be replaced by the default.
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Example: when additional_information was read, mask is -1 with bit 4 cleared and the direct
    // path runs; when the key was absent, mask stays -1 and the reflective path lets the
    // constructor apply the default.
    if (mask == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      val result_action = action ?: throw Util.missingProperty("action", "action", reader)
      val result_actionText = actionText ?: throw Util.missingProperty("actionText", "action_text", reader)
      val result_actionType = actionType ?: throw Util.missingProperty("actionType", "action_type", reader)
      val result_endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader)
      return RunningCTA(
          action = result_action,
          actionText = result_actionText,
          actionType = result_actionType,
          endDate = result_endDate,
          additionalInformation = additionalInformation
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val constructorRef = this.constructorRef ?: run {
        // Parameter types mirror the constructor: the five properties, then the Int mask and the
        // marker class that Kotlin's default-argument constructor takes last.
        val arrayOfClass = arrayOf<Class<*>>(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.java,
            String::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER!!
        )
        RunningCTA::class.java.getDeclaredConstructor(*arrayOfClass).also {
            this.constructorRef = it }
      }
      // Required fields are still checked here, since the defaults constructor only fills in
      // optional parameters.
      val actionParam = action ?: throw Util.missingProperty("action", "action", reader)
      val actionTextParam = actionText ?: throw Util.missingProperty("actionText", "action_text", reader)
      val actionTypeParam = actionType ?: throw Util.missingProperty("actionType", "action_type", reader)
      val endDateParam = endDate ?: throw Util.missingProperty("endDate", "end_date", reader)
      return constructorRef.newInstance(
          actionParam,
          actionTextParam,
          actionTypeParam,
          endDateParam,
          additionalInformation,
          mask,
          null  // Default Constructor Marker
          )
    }
  }

  /**
   * toJson emits all five names in order; whether a null additional_information appears in the
   * output depends on the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value: RunningCTA?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("action_text")
    stringAdapter.toJson(writer, value.actionText)
    writer.name("action_type")
    stringAdapter.toJson(writer, value.actionType)
    writer.name("end_date")
    intAdapter.toJson(writer, value.endDate)
    writer.name("additional_information")
    nullableStringAdapter.toJson(writer, value.additionalInformation)
    writer.endObject()
  }
}
