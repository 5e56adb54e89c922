/*
 * Converts between a JSON object and QuestionList, reading and writing six snake_case keys that
 * map to its six constructor properties. fromJson collects each key's value into a local through
 * the matching delegate adapter, then builds QuestionList once the object ends, so every key must
 * be present and non-null. toJson writes all six keys through the same delegates, and one int
 * adapter serves limit, offset and total.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [QuestionList].
 */
public class QuestionListJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionList>() {
  /**
   * The key order here fixes the indexes selectName returns, from 0 for current_sorting to 5 for
   * total, so adding a key means adding a matching branch in fromJson and a write in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_sorting",
      "limit", "offset", "questions", "sorting_options", "total")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currentSorting")

  /**
   * Shared by limit, offset and total, and looked up for the primitive int type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "limit")

  private val listOfQuestionAdapter: JsonAdapter<List<Question>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Question::class.java), emptySet(),
      "questions")

  private val listOfSortOptionAdapter: JsonAdapter<List<SortOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SortOption::class.java), emptySet(),
      "sortingOptions")

  override fun toString(): String = "GeneratedJsonAdapter(QuestionList)"

  /**
   * Values stay null until their key is seen, and a key repeated in the input overwrites the
   * earlier value.
   */
  override fun fromJson(reader: JsonReader): QuestionList {
    var currentSorting: String? = null
    var limit: Int? = null
    var offset: Int? = null
    var questions: List<Question>? = null
    var sortingOptions: List<SortOption>? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required key fails right here through unexpectedNull, naming both
          // the property and the JSON key, before the rest of the object is read.
          currentSorting = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("currentSorting", "current_sorting", reader)
        }
        1 -> {
          limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
        }
        2 -> {
          offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset", reader)
        }
        3 -> {
          questions = listOfQuestionAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("questions", "questions", reader)
        }
        4 -> {
          sortingOptions = listOfSortOptionAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("sortingOptions", "sorting_options", reader)
        }
        5 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown keys of any shape are
          // passed over.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence can only be detected after endObject: a local that is still null means its key never
    // appeared, and the first such property in argument order raises missingProperty. For example,
    // an object without total fails here even though the other five keys were read.
    return QuestionList(
        currentSorting = currentSorting ?: throw Util.missingProperty("currentSorting",
            "current_sorting", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
        offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
        questions = questions ?: throw Util.missingProperty("questions", "questions", reader),
        sortingOptions = sortingOptions ?: throw Util.missingProperty("sortingOptions",
            "sorting_options", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuestionList?) {
    // A null QuestionList is refused, so callers that must write JSON null need this adapter's
    // nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and every property is written because none of
    // them is nullable.
    writer.beginObject()
    writer.name("current_sorting")
    stringAdapter.toJson(writer, value_.currentSorting)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.name("offset")
    intAdapter.toJson(writer, value_.offset)
    writer.name("questions")
    listOfQuestionAdapter.toJson(writer, value_.questions)
    writer.name("sorting_options")
    listOfSortOptionAdapter.toJson(writer, value_.sortingOptions)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
