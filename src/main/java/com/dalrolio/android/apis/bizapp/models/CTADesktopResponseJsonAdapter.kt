/*
 * Reads and writes CTADesktopResponse as a JSON object with default_action_type, text_prompts and
 * running_cta. The first two are required and non-null, while running_cta may be absent or null.
 * fromJson records in an int bitmask whether running_cta was seen. If it was, the plain
 * constructor runs; if not, a reflective constructor applies the declared default, and that
 * constructor is looked up once and cached in constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CTADesktopResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CTADesktopResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("default_action_type",
      "text_prompts", "running_cta")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "defaultActionType")

  /**
   * Built from a parameterized List type, so each element is read and written by the
   * DesktopCTAPrompt adapter that Moshi supplies.
   */
  private val listOfDesktopCTAPromptAdapter: JsonAdapter<List<DesktopCTAPrompt>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DesktopCTAPrompt::class.java),
      emptySet(), "textPrompts")

  private val nullableRunningCTAAdapter: JsonAdapter<RunningCTA?> =
      moshi.adapter(RunningCTA::class.java, emptySet(), "runningCta")

  /**
   * Filled on the first read that lacks running_cta. Volatile makes the stored reference visible
   * to other threads that read it later.
   */
  @Volatile
  private var constructorRef: Constructor<CTADesktopResponse>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CTADesktopResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CTADesktopResponse {
    var defaultActionType: String? = null
    var textPrompts: List<DesktopCTAPrompt>? = null
    var runningCta: RunningCTA? = null
    // Starts with all bits set. A set bit n means constructor parameter n was not read and should
    // take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> defaultActionType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("defaultActionType", "default_action_type", reader)
        1 -> textPrompts = listOfDesktopCTAPromptAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("textPrompts", "text_prompts", reader)
        // An explicit null is accepted here and still counts as read, so the bit is cleared and
        // null is passed on as a value.
        2 -> {
          runningCta = nullableRunningCTAAdapter.fromJson(reader)
          // Clear the bit of the defaulted parameter that was read
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Only bit 2 (running_cta, the third parameter) is ever cleared, so 0xfffffffb means it was
    // read; otherwise mask0 is still -1.
    if (mask0 == 0xfffffffb.toInt()) {
      // Every defaulted parameter was read, so call the constructor directly
      return CTADesktopResponse(
          defaultActionType = defaultActionType ?: throw
              Util.missingProperty("defaultActionType", "default_action_type", reader),
          textPrompts = textPrompts ?: throw Util.missingProperty("textPrompts", "text_prompts",
              reader),
          runningCta = runningCta
          )
    } else {
      // Let the synthetic constructor fill in the missing defaults
      val localConstructor: Constructor<CTADesktopResponse> = this.constructorRef ?:
          CTADesktopResponse::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, RunningCTA::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up signature: the three field values, the mask (for
      // example -1, which means use the default for running_cta) and null for the marker
      // parameter. The required fields are checked on this path too, so a missing one fails the
      // same way on both paths.
      return localConstructor.newInstance(
          defaultActionType ?: throw Util.missingProperty("defaultActionType", "default_action_type", reader),
          textPrompts ?: throw Util.missingProperty("textPrompts", "text_prompts", reader),
          runningCta,
          mask0,
          null
          )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CTADesktopResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default_action_type")
    stringAdapter.toJson(writer, value_.defaultActionType)
    writer.name("text_prompts")
    listOfDesktopCTAPromptAdapter.toJson(writer, value_.textPrompts)
    // running_cta is always written, and a null field value is handed to the nullable adapter.
    writer.name("running_cta")
    nullableRunningCTAAdapter.toJson(writer, value_.runningCta)
    writer.endObject()
  }
}
