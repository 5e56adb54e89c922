/*
 * Converts RequestedUpload to and from a JSON object with three required members: a list of
 * UploadHeader and two strings. fromJson reads each member by its options index and skips unknown
 * keys. It checks for absent members only after the whole object is consumed, while explicit nulls
 * fail immediately. toJson writes the three members in options order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RequestedUploadJsonAdapter(moshi: Moshi) : JsonAdapter<RequestedUpload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headers", "", "url")

  /**
   * Built from a parameterized List<UploadHeader> type, so Moshi pairs its collection adapter with
   * the UploadHeader adapter.
   */
  private val listOfUploadHeaderAdapter: JsonAdapter<List<UploadHeader>> = moshi.adapter(
      Types.newParameterizedType(List::
      class.java, UploadHeader::class.java), emptySet(), "headers")

  /**
   * Shared by the id and url members.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "")

  override fun toString(): String = "GeneratedJsonAdapter(RequestedUpload)"

  override fun fromJson(reader: JsonReader): RequestedUpload {
    var headers: List<UploadHeader>? = null
    var id: String? = null
    var url: String? = null

    reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 ->
            headers =
            listOfUploadHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headers", "headers", reader)

          1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("", "", reader)
          2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
    }
    // Arguments are checked left to right, so if headers and url are both absent, the error names
    // headers.
    return RequestedUpload(headers ?: throw Util.missingProperty("headers", "headers", reader), id
        ?: throw Util.missingProperty("", "", reader), url ?: throw Util.missingProperty("url", "url", reader))
  }

  override fun toJson(writer: JsonWriter, value: RequestedUpload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("headers")
      listOfUploadHeaderAdapter.toJson(writer, value.headers)
      name("")
      stringAdapter.toJson(writer, value.id)
      name("url")
      stringAdapter.toJson(writer, value.url)
      endObject()
    }
  }
}
