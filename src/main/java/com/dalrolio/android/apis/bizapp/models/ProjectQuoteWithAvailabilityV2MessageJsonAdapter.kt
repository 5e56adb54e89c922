/*
 * Converts ProjectQuoteWithAvailabilityV2Message to and from JSON with Moshi. fromJson collects
 * the five fields in any order, skips unknown names and rejects null for each field. It then
 * builds the data class directly once the object closes. All five fields are required, so no
 * default mask or reflective constructor is involved. toJson writes the same five names in a fixed
 * order. The nested project_quote object goes through Moshi's adapter for its type.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ProjectQuoteWithAvailabilityV2MessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProjectQuoteWithAvailabilityV2Message>() {
  private val options: JsonReader.Options = JsonReader.Options.of("discriminator_type", "fallback_text",
      "project_quote", "text", "user_display_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "discriminatorType")

  private val projectQuoteWithAvailabilityV2MessageProjectQuoteAdapter:
      JsonAdapter<ProjectQuoteWithAvailabilityV2MessageProjectQuote> =
      moshi.adapter(ProjectQuoteWithAvailabilityV2MessageProjectQuote::class.java, emptySet(), "projectQuote")

  /**
   * A capacity of 59 is the exact length: 21 characters of prefix, 37 of class name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ProjectQuoteWithAvailabilityV2Message").append(')')
      }

  public override fun fromJson(reader: JsonReader): ProjectQuoteWithAvailabilityV2Message {
    var discriminatorType: String? = null
    var fallbackText: String? = null
    var projectQuote: ProjectQuoteWithAvailabilityV2MessageProjectQuote? = null
    var text: String? = null
    var userDisplayName: String? = null
    // The data class declares no default values, so each field is held as a nullable local and
    // checked only after reading ends.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the name in options, or -1 when the name is unknown. A
      // repeated name overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the entire value, so an unknown nested object is passed over whole.
          reader.skipValue()
        }
        0 -> {
          discriminatorType = stringAdapter.fromJson(reader)
          if (discriminatorType == null) {
            throw Util.unexpectedNull("discriminatorType", "discriminator_type", reader)
          }
        }
        1 -> {
          fallbackText = stringAdapter.fromJson(reader)
          if (fallbackText == null) {
            throw Util.unexpectedNull("fallbackText", "fallback_text", reader)
          }
        }
        2 -> {
          projectQuote = projectQuoteWithAvailabilityV2MessageProjectQuoteAdapter.fromJson(reader)
          if (projectQuote == null) {
            throw Util.unexpectedNull("projectQuote", "project_quote", reader)
          }
        }
        3 -> {
          text = stringAdapter.fromJson(reader)
          if (text == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
        }
        4 -> {
          userDisplayName = stringAdapter.fromJson(reader)
          if (userDisplayName == null) {
            throw Util.unexpectedNull("userDisplayName", "user_display_name", reader)
          }
        }
      }
    }
    reader.endObject()
    // Each absent name triggers missingProperty here, naming both the Kotlin property and its JSON
    // key.
    var result = ProjectQuoteWithAvailabilityV2Message(
        discriminatorType = discriminatorType ?: throw
        Util.missingProperty("discriminatorType", "discriminator_type", reader),
        fallbackText = fallbackText ?: throw
        Util.missingProperty("fallbackText", "fallback_text", reader),
        projectQuote = projectQuote ?: throw
        Util.missingProperty("projectQuote", "project_quote", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        userDisplayName = userDisplayName ?: throw
        Util.missingProperty("userDisplayName", "user_display_name", reader)
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: ProjectQuoteWithAvailabilityV2Message?): Unit {
    // Null is refused rather than written. Wrapping with nullSafe() handles null before this
    // point.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Names are written in the same order as the options list, and every field is always present.
    writer.name("discriminator_type")
    stringAdapter.toJson(writer, value_.discriminatorType)
    writer.name("fallback_text")
    stringAdapter.toJson(writer, value_.fallbackText)
    writer.name("project_quote")
    projectQuoteWithAvailabilityV2MessageProjectQuoteAdapter.toJson(writer, value_.projectQuote)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("user_display_name")
    stringAdapter.toJson(writer, value_.userDisplayName)
    writer.endObject()
  }
}
