/*
 * Reads and writes GetNextProjectOpportunityResponse as a JSON object with a single optional
 * next_project_opportunity key, handing the nested value to the ProjectOpportunity adapter
 * obtained from Moshi. fromJson records in mask0 whether that key appeared, then builds the result
 * through the primary constructor or a cached defaults constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetNextProjectOpportunityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetNextProjectOpportunityResponse>() {
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("GetNextProjectOpportunityResponse")
      append(')')
    }


  private val options: JsonReader.Options = JsonReader.Options.of( "next_project_opportunity")

  private val nullableProjectOpportunityAdapter: JsonAdapter<ProjectOpportunity?> =
      moshi.adapter<ProjectOpportunity?>(ProjectOpportunity::class.java, emptySet(), "nextProjectOpportunity")

  /**
   * Cached after the first reflective lookup; a thread that still sees null only repeats the
   * lookup once more.
   */
  @Volatile
  private var constructorRef: Constructor<GetNextProjectOpportunityResponse>? = null

  public override fun fromJson(reader: JsonReader): GetNextProjectOpportunityResponse {
    var nextProjectOpportunity: ProjectOpportunity? = null
    // A cleared bit marks a parameter with a default value as read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          nextProjectOpportunity = this.nullableProjectOpportunityAdapter.fromJson(reader)
          // Clearing bit 0 marks the only defaulted parameter as read, even when its value was
          // JSON null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means the key was present; if it was absent mask0 is still -1, so the defaults
    // constructor applies the declared default of null.
    if (mask0 == 0xfffffffe.toInt()) {
      // Every defaulted parameter was present, so the primary constructor is enough.
      return GetNextProjectOpportunityResponse(
          nextProjectOpportunity = nextProjectOpportunity,
      )
    } else {
      // Some defaulted parameters were missing: use the synthetic defaults constructor.
      val localConstructor: Constructor<GetNextProjectOpportunityResponse> = this.constructorRef
          ?: GetNextProjectOpportunityResponse::class.java.getDeclaredConstructor(ProjectOpportunity::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are the parameter, the mask and a null marker, in the order of the signature
      // looked up above.
      return localConstructor.newInstance(
          nextProjectOpportunity,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetNextProjectOpportunityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next_project_opportunity")
    this.nullableProjectOpportunityAdapter.toJson(writer, value_.nextProjectOpportunity)
    writer.endObject()
  }
}
