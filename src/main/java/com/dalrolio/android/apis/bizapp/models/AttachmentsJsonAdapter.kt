/*
 * Converts Attachments to and from a JSON object with a single required key, photos, whose list is
 * handled by a List<PhotoAttachment> adapter looked up from Moshi at construction. fromJson skips
 * unknown keys and fails if photos is null or missing. toJson writes only that key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AttachmentsJsonAdapter(moshi: Moshi) : JsonAdapter<Attachments>() {
  private val options: JsonReader.Options = JsonReader.Options.of("photos")

  private val listOfPhotoAttachmentAdapter: JsonAdapter<List<PhotoAttachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PhotoAttachment::class.java),
      emptySet(), "photos")

  public override fun fromJson(reader: JsonReader): Attachments {
    var photos: List<PhotoAttachment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          photos = listOfPhotoAttachmentAdapter.fromJson(reader)
          // A JSON null for photos is rejected here, while an absent key is caught below, only
          // after the whole object has been read; an empty list [] passes both checks.
          if (photos == null) {
            throw Util.unexpectedNull("photos", "photos", reader)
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
    if (photos == null) {
      throw Util.missingProperty("photos", "photos", reader)
    }
    return Attachments(
      photos = photos
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Attachments?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photos")
    listOfPhotoAttachmentAdapter.toJson(writer, value_.photos)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Attachments").append(')')  }
}
