/*
 * Reads and writes SurveyQuestionInsight as a JSON object keyed question_alias, text and type. All
 * three are non-null strings that share one adapter. fromJson rejects an explicit null as soon as
 * it reads it, and reports an absent key only after the whole object is consumed.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class SurveyQuestionInsightJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyQuestionInsight>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("question_alias", "text", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "questionAlias")

  public override fun fromJson(reader: JsonReader): SurveyQuestionInsight {
    var _questionAlias: String? = null
    var _text: String? = null
    var _type: String? = null
    return reader.run {
      beginObject()
      while (hasNext()) {
        // Index order matches options; a duplicate key keeps its last value, and unknown keys are
        // skipped with their values.
        when (selectName(options)) {
          0 ->
              _questionAlias = stringAdapter.fromJson(this) ?:
                  throw Util.unexpectedNull("questionAlias", "question_alias", this)
          1 ->
              _text = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("text", "text", this)
          2 ->
              _type = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("type", "type", this)
          -1 -> {
            skipName() // Unknown name, skip it.
            skipValue()
          }
        }
      }
      endObject()
      // The elvis checks run in argument order, so if several keys are missing, question_alias is
      // reported before text and text before type.
      SurveyQuestionInsight(
        _questionAlias ?: throw Util.missingProperty("questionAlias", "question_alias", this),
        _text ?: throw Util.missingProperty("text", "text", this),
        _type ?: throw Util.missingProperty("type", "type", this)
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SurveyQuestionInsight?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    return writer.run {
      beginObject()
      this@run.name("question_alias")
      stringAdapter.toJson(this, value.questionAlias)
      this@run.name("text")
      stringAdapter.toJson(this, value.text)
      this@run.name("type")
      stringAdapter.toJson(this, value.type)
      endObject()
    }
  }

  /**
   * 43 is 21 for the prefix, 21 for the name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SurveyQuestionInsight").append(')')
    }
}
