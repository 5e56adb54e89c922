/*
 * Reads and writes SurveyQuestion as a JSON object keyed answer_aliases, question and
 * question_alias. A list-of-strings adapter handles answer_aliases, and a string adapter handles
 * the other two. Every field is required, so fromJson throws for an explicit null while reading
 * and for an absent key after endObject.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SurveyQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyQuestion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("answer_aliases", "question",
      "question_alias")

  /**
   * Types.newParameterizedType supplies List<String> at runtime, since List::class.java alone
   * carries no element type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "answerAliases")

  /**
   * This single instance reads both question and question_alias.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  public override fun fromJson(reader: JsonReader): SurveyQuestion {
    var _answerAliases: List<String>? = null
    var _question: String? = null
    var _questionAlias: String? = null
    return reader.run {
      beginObject()
      while (hasNext()) {
        // Index order matches options; an empty JSON array is accepted for answer_aliases, since
        // only null is rejected.
        when (selectName(options)) {
          0 ->
              _answerAliases = listOfStringAdapter.fromJson(this) ?:
                  throw Util.unexpectedNull("answerAliases", "answer_aliases", this)
          1 ->
              _question = stringAdapter.fromJson(this) ?:
                  throw Util.unexpectedNull("question", "question", this)
          2 ->
              _questionAlias = stringAdapter.fromJson(this) ?:
                  throw Util.unexpectedNull("questionAlias", "question_alias", this)
          -1 -> {
            skipName() // Unknown name, skip it.
            skipValue()
          }
        }
      }
      endObject()
      // Missing keys are reported in argument order, with answer_aliases checked first.
      SurveyQuestion(
        _answerAliases ?: throw Util.missingProperty("answerAliases", "answer_aliases", this),
        _question ?: throw Util.missingProperty("question", "question", this),
        _questionAlias ?: throw Util.missingProperty("questionAlias", "question_alias", this)
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SurveyQuestion?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Names are written in the same order as in options.
    return writer.run {
      beginObject()
      this@run.name("answer_aliases")
      listOfStringAdapter.toJson(this, value.answerAliases)
      this@run.name("question")
      stringAdapter.toJson(this, value.question)
      this@run.name("question_alias")
      stringAdapter.toJson(this, value.questionAlias)
      endObject()
    }
  }

  /**
   * 36 is 21 for the prefix, 14 for the name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SurveyQuestion").append(')')
    }
}
