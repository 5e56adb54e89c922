/*
 * Converts SurveyAnswerBody to and from a JSON object keyed answers, session_id and source_flow.
 * fromJson records each key it reads in a bitmask. If any key is absent, it calls Kotlin's
 * synthetic default constructor, which it looks up by reflection once and caches in
 * constructorRef. toJson writes all three names in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SurveyAnswerBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<SurveyAnswerBody>() {
  /**
   * selectName gives each key's index in this list, or -1 for any other key; the when branches and
   * the mask bits use the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("answers", "session_id",
      "source_flow")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "answers")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionId")

  /**
   * Volatile so a cached constructor is visible across threads; if two threads race, the lookup
   * simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<SurveyAnswerBody>? = null

  public override fun fromJson(reader: JsonReader): SurveyAnswerBody {
    var result: SurveyAnswerBody
    var localConstructor: Constructor<SurveyAnswerBody>?

    return reader.run {
      beginObject()
      // A set bit tells the default constructor to use that parameter's default: bit 0 is answers,
      // bit 1 is session_id and bit 2 is source_flow. A key present with an explicit JSON null
      // still clears its bit.
      var mask0 = -1
      var _answers: Map<String, String>? = null
      var _sessionId: String? = null
      var _sourceFlow: String? = null

      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            _answers = nullableMapOfStringStringAdapter.fromJson(this)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
            _sessionId = nullableStringAdapter.fromJson(this)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
          2 -> {
            _sourceFlow = nullableStringAdapter.fromJson(this)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          -1 -> {
            skipName() // Unknown name, skip it.
            skipValue()
          }
        }
      }
      endObject()
      // 0xfffffff8 means bits 0 to 2 were all cleared. For example, reading only session_id leaves
      // 0xfffffffd, so bits 0 and 2 make answers and sourceFlow take their null defaults.
      if (mask0 == 0xfffffff8.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        result = SurveyAnswerBody(_answers, _sessionId, _sourceFlow)
      } else {
        // Reuse the same constructor for subsequent calls
        localConstructor = constructorRef
        if (localConstructor == null) {
          localConstructor = SurveyAnswerBody::class.java.getDeclaredConstructor(Map::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
        }
        // Call with provided args and bitmask
        result = localConstructor!!.newInstance(_answers, _sessionId, _sourceFlow, mask0, null)
      }
      result
    }
  }

  public override fun toJson(writer: JsonWriter, value: SurveyAnswerBody?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    return writer.run {
      beginObject()
      this@run.name("answers")
      nullableMapOfStringStringAdapter.toJson(this, value.answers)
      this@run.name("session_id")
      nullableStringAdapter.toJson(this, value.sessionId)
      this@run.name("source_flow")
      nullableStringAdapter.toJson(this, value.sourceFlow)
      endObject()
    }
  }

  /**
   * The capacity 38 is the exact length: 21 for the prefix, 16 for the name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SurveyAnswerBody").append(')')
    }
}
