/*
 * Reads and writes SurveyAnswer as a JSON object with the keys answer, answer_alias and
 * success_message, all required non-null strings. fromJson consumes the whole object before it
 * checks for missing keys, and one string adapter serves all three fields.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class SurveyAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyAnswer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("answer", "answer_alias",
      "success_message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "answer")

  public override fun fromJson(reader: JsonReader): SurveyAnswer {
    var _answer: String? = null
    var _answerAlias: String? = null
    var _successMessage: String? = null
    return reader.run {
      beginObject()
      while (hasNext()) {
        // A key mapped to null throws at once, a repeated key overwrites its earlier value, and
        // unknown keys are skipped along with their values.
        when (selectName(options)) {
          0 ->
              _answer = stringAdapter.fromJson(this) ?:
                  throw Util.unexpectedNull("answer", "answer", this)
          1 ->
              _answerAlias = stringAdapter.fromJson(this) ?:
                  throw Util.unexpectedNull("answerAlias", "answer_alias", this)
          2 ->
              _successMessage = stringAdapter.fromJson(this) ?:
                  throw Util.unexpectedNull("successMessage", "success_message", this)
          -1 -> {
            skipName() // Unknown name, skip it.
            skipValue()
          }
        }
      }
      // Missing keys are checked only after endObject and in argument order, so if several are
      // absent, answer is reported first.
      endObject()
      SurveyAnswer(
        _answer ?: throw Util.missingProperty("answer", "answer", this),
        _answerAlias ?: throw Util.missingProperty("answerAlias", "answer_alias", this),
        _successMessage ?: throw Util.missingProperty("successMessage", "success_message", this)
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SurveyAnswer?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes every field in the same order as options; all three values are non-null, so each name
    // is followed by a string.
    return writer.run {
      beginObject()
      this@run.name("answer")
      stringAdapter.toJson(this, value.answer)
      this@run.name("answer_alias")
      stringAdapter.toJson(this, value.answerAlias)
      this@run.name("success_message")
      stringAdapter.toJson(this, value.successMessage)
      endObject()
    }
  }

  /**
   * 34 is 21 for the prefix, 12 for the name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SurveyAnswer").append(')')
    }
}
