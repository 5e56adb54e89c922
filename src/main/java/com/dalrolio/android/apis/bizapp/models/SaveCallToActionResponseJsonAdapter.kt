/*
 * Reads and writes SaveCallToActionResponse as a JSON object whose one required key, "errors",
 * holds an array. Each element of that array goes through the SaveCallToActionError adapter that
 * Moshi resolves for the List type. Unknown keys are skipped. A missing or null list ends parsing
 * with an exception rather than yielding an empty list.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SaveCallToActionResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<SaveCallToActionResponse>() {
  private val options: Options = Options.of("errors")

  private val listOfSaveCallToActionErrorAdapter: JsonAdapter<List<SaveCallToActionError>> =
      moshi.adapter<List<SaveCallToActionError>>(Types.newParameterizedType(List::class.java,
      SaveCallToActionError::class.java), setOf(), "errors")

  /**
   * Capacity 46 is 21 prefix characters, 24 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("SaveCallToActionResponse").append(')')
  }

  override fun fromJson(reader_: JsonReader): SaveCallToActionResponse {
    reader_.beginObject()
    var errors: List<SaveCallToActionError>? = null
    while (reader_.hasNext()) {
      when (reader_.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader_.skipName()
          reader_.skipValue()
        }
        // A JSON null fails here at once, while an absent key is detected only after endObject. A
        // repeated key keeps its last value.
        0 -> {
          // errors
          errors = listOfSaveCallToActionErrorAdapter.fromJson(reader_) ?:
              throw Util.unexpectedNull("errors", "errors", reader_)
        }
      }
    }
    reader_.endObject()
    val result: SaveCallToActionResponse = SaveCallToActionResponse(
      errors = errors ?: throw Util.missingProperty("errors", "errors", reader_)
    )
    return result
  }

  /**
   * A null response is rejected; callers that need nullable output wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer_: JsonWriter, value_: SaveCallToActionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("errors")
    listOfSaveCallToActionErrorAdapter.toJson(writer_, value_.errors)
    writer_.endObject()
  }
}
