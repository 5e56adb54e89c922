/*
 * Reads and writes BusinessWebsiteData as a JSON object with a single url key, using Moshi's
 * String adapter. fromJson ignores unknown keys and fails if url is absent or null, and toJson
 * rejects a null model.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BusinessWebsiteDataJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessWebsiteData>() {

  private val options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): BusinessWebsiteData {
    var url: String? = null

    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            url =
                stringAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull("url", "url", this)
          }

          -1 -> {
            // selectName does not consume an unrecognised key, so its name and value are skipped
            // here.
            skipName()
            skipValue()
          }
        }
      }
      endObject()

      BusinessWebsiteData(
          url = url ?: throw Util.missingProperty("url", "url", this),
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BusinessWebsiteData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("url")
      stringAdapter.toJson(this, value.url)
      endObject()
    }
  }

  /**
   * 41 equals the 21-character prefix plus 19 for the class name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("BusinessWebsiteData").append(')')
  }
}
