/*
 * Converts AttachmentGroupingMessage to and from a JSON object with keys discriminator_type,
 * fallback_text and attachments, all required and non-null. fromJson walks the object once,
 * matching each key against options and handing its value to either a String adapter or a list
 * adapter, both obtained from the Moshi instance at construction. Unknown keys are skipped. Only
 * after the closing brace does it check that every field was seen, and then it calls the
 * constructor. toJson writes the same three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AttachmentGroupingMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<AttachmentGroupingMessage>() {
  /**
   * selectName returns the position of a key in this list, so the order here fixes the branch
   * numbers 0, 1 and 2 in fromJson; reordering one without the other mixes up fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discriminator_type",
      "fallback_text", "attachments")

  /**
   * One String adapter serves both discriminator_type and fallback_text.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "discriminatorType")

  /**
   * The element type Attachment is resolved through Moshi, so each list item goes through whatever
   * adapter Moshi supplies for Attachment.
   */
  private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java),
      emptySet(), "attachments")

  public override fun fromJson(reader: JsonReader): AttachmentGroupingMessage {
    var discriminatorType: String? = null
    var fallbackText: String? = null
    var attachments: List<Attachment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          discriminatorType = stringAdapter.fromJson(reader)
          // A key present with a JSON null fails here at once with unexpectedNull, while an absent
          // key is only caught after endObject, with missingProperty.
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
          attachments = listOfAttachmentAdapter.fromJson(reader)
          if (attachments == null) {
            throw Util.unexpectedNull("attachments", "attachments", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (discriminatorType == null) {
      throw Util.missingProperty("discriminatorType", "discriminator_type", reader)
    }
    if (fallbackText == null) {
      throw Util.missingProperty("fallbackText", "fallback_text", reader)
    }
    if (attachments == null) {
      throw Util.missingProperty("attachments", "attachments", reader)
    }
    return AttachmentGroupingMessage(
      discriminatorType = discriminatorType, 
      fallbackText = fallbackText, 
      attachments = attachments
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AttachmentGroupingMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discriminator_type")
    stringAdapter.toJson(writer, value_.discriminatorType)
    writer.name("fallback_text")
    stringAdapter.toJson(writer, value_.fallbackText)
    writer.name("attachments")
    listOfAttachmentAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AttachmentGroupingMessage").append(')')  }
}
