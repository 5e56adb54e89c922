/*
 * Reads and writes a BusinessPhotoResponse as an object with one required "photo" key. The nested
 * value is passed to the BusinessPhoto adapter obtained from Moshi, and unknown keys are skipped.
 * A null photo throws inside the loop, and an absent one throws after endObject.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * ADAPTER FOR CLASS [BusinessPhotoResponse]: Helps to deserialize objects of type BusinessPhotoResponse from a json object to an instance of it.
 */
public class BusinessPhotoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BusinessPhotoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("photo")

  private val businessPhotoAdapter: JsonAdapter<BusinessPhoto> =
      moshi.adapter(BusinessPhoto::class.java, emptySet(), "photo")

  override fun fromJson(reader: JsonReader): BusinessPhotoResponse {
    var photoArg: BusinessPhoto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // businessPhotoAdapter consumes the whole nested object, so its own required-field errors
        // surface from this call.
        0 -> photoArg = businessPhotoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("photo", "photo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BusinessPhotoResponse(
      photo = photoArg ?: throw Util.missingProperty("photo", "photo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BusinessPhotoResponse?) {
    // Only non-null values are accepted; wrap the adapter with nullSafe() to allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photo")
    businessPhotoAdapter.toJson(writer, value_.photo)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BusinessPhotoResponse").append(')')
    }
}
