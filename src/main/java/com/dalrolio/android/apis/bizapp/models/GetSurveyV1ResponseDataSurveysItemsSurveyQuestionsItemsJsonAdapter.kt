/*
 * Converts one survey question between a JSON object and
 * GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems for Moshi. fromJson collects the four
 * fields into nullable locals while it walks the object's keys, then builds the model only once
 * the object is closed. All four fields are required and none may be null. toJson writes them back
 * under their JSON names. The answers list is handled by a list adapter obtained from the same
 * Moshi instance.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems>() {
  /**
   * Position in this list is the index that selectName returns, so answers is 0 and question_type
   * is 3; reordering the names would route values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("answers", "question",
      "question_id", "question_type")

  private val listOfGetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItemsAdapter:
      JsonAdapter<List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems>> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems::class.java),
          emptySet(), "answers")

  /**
   * The same String adapter handles question, question_id and question_type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  override fun fromJson(reader: JsonReader):
      GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems? {
    // A null local means the key has not been seen yet; a repeated key simply overwrites the
    // earlier value.
    var answers: List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems>? =
        null
    var question: String? = null
    var questionId: String? = null
    var questionType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is present with a JSON null value fails here through unexpectedNull, while a
      // key that never appears fails later through missingProperty.
      when (reader.selectName(options)) {
        0 -> answers =
            listOfGetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItemsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("answers", "answers", reader)
        1 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
            "question", reader)
        2 -> questionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId",
            "question_id", reader)
        3 -> questionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionType",
            "question_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis reports the first field, in this order, that was never read from the object.
    return GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems(
        answers = answers ?: throw Util.missingProperty("answers", "answers", reader),
        question = question ?: throw Util.missingProperty("question", "question", reader),
        questionId = questionId ?: throw Util.missingProperty("questionId", "question_id", reader),
        questionType = questionType ?: throw Util.missingProperty("questionType", "question_type",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems?) {
    // Nulls are rejected rather than written, so callers that may pass null need the nullSafe
    // wrapper named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("answers")
    listOfGetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItemsAdapter.toJson(writer,
        value.answers)
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    writer.name("question_id")
    stringAdapter.toJson(writer, value.questionId)
    writer.name("question_type")
    stringAdapter.toJson(writer, value.questionType)
    writer.endObject()
  }

  /**
   * 77 is the exact length of the result: 21 characters of prefix, 55 of class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String =
      buildString(77) {
          append("GeneratedJsonAdapter(").append("GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems").append(')') }
}
