/*
 * Converts RespondToProjectOpportunityV1Body to and from JSON with two optional keys,
 * "project_quotes" and "text". Each delegate adapter is requested with the qualifier annotations
 * found on its own field, so the XNullable marker takes part in adapter lookup. fromJson clears
 * one mask bit per key seen, then uses either the direct constructor or a cached reflective
 * default-arguments constructor. toJson writes both keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RespondToProjectOpportunityV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RespondToProjectOpportunityV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("project_quotes", "text")

  /**
   * The string passed to getFieldJsonQualifierAnnotations must equal this field's name; renaming
   * the field without updating the string breaks the lookup.
   */
  @XNullable
  private val nullableListOfProjectQuoteAtXNullableAdapter: JsonAdapter<List<ProjectQuote>?> = moshi.adapter<List<ProjectQuote>?>(Types.newParameterizedType(List::class.java, ProjectQuote::class.java),
      Types.getFieldJsonQualifierAnnotations(RespondToProjectOpportunityV1BodyJsonAdapter::class.java,
      "nullableListOfProjectQuoteAtXNullableAdapter"), "projectQuotes")

  @XNullable
  private val nullableStringAtXNullableAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      Types.getFieldJsonQualifierAnnotations(RespondToProjectOpportunityV1BodyJsonAdapter::class.java,
      "nullableStringAtXNullableAdapter"), "text")

  @Volatile
  private var constructorRef: Constructor<RespondToProjectOpportunityV1Body>? = null

  public override fun fromJson(reader: JsonReader): RespondToProjectOpportunityV1Body {
    var projectQuotes: List<ProjectQuote>? = null
    var text: String? = null
    // Each cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          projectQuotes = nullableListOfProjectQuoteAtXNullableAdapter.fromJson(reader)
          // Bit 0 marks projectQuotes and bit 1 marks text; each bit is cleared even when the JSON
          // value is null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          text = nullableStringAtXNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be skipped before its value, because the reader is still positioned on
          // the name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. {"text":"hi"} leaves 0xfffffffd, so bit 0 is still
    // set and the reflective constructor gives projectQuotes its default of null.
    if (mask0 == 0xfffffffc.toInt()) {
      return RespondToProjectOpportunityV1Body(
          projectQuotes = projectQuotes,
          text = text
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor: Constructor<RespondToProjectOpportunityV1Body> = this.constructorRef
          ?: RespondToProjectOpportunityV1Body::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order matches the getDeclaredConstructor signature: list, string, mask, then
      // marker.
      return localConstructor.newInstance(
          projectQuotes,
          text,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RespondToProjectOpportunityV1Body?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("project_quotes")
    nullableListOfProjectQuoteAtXNullableAdapter.toJson(writer, value_.projectQuotes)
    writer.name("text")
    nullableStringAtXNullableAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("RespondToProjectOpportunityV1Body").append(')')
    }
}
