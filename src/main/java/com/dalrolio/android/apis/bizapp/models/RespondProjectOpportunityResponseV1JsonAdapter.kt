/*
 * Converts RespondProjectOpportunityResponseV1 to and from a JSON object with one optional
 * "conversation_id" string. fromJson tracks in mask0 whether the key appeared. If it did, the
 * public constructor is called directly; otherwise a cached reflective handle to the
 * default-arguments constructor fills in the default. toJson always passes the key and its value
 * to the writer.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RespondProjectOpportunityResponseV1JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RespondProjectOpportunityResponseV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id")

  /**
   * Nullable string adapter, so a JSON null is stored as null rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "conversationId")

  @Volatile
  private var constructorRef: Constructor<RespondProjectOpportunityResponseV1>? = null

  public override fun fromJson(reader: JsonReader): RespondProjectOpportunityResponseV1 {
    var conversationId: String? = null
    // Each cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          conversationId = nullableStringAdapter.fromJson(reader)
          // Bit 0 stands for conversationId; clearing it for any value, including null, marks the
          // key as present.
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
    // {"conversation_id":"c1"} yields a mask of 0xfffffffe and takes the direct path. {} leaves
    // -1, so the reflective constructor applies the default.
    if (mask0 == 0xfffffffe.toInt()) {
      return RespondProjectOpportunityResponseV1(
          conversationId = conversationId
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor: Constructor<RespondProjectOpportunityResponseV1> = this.constructorRef
          ?: RespondProjectOpportunityResponseV1::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments must match the parameter types looked up above: the string, the mask int,
      // then a null marker.
      return localConstructor.newInstance(
          conversationId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RespondProjectOpportunityResponseV1?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    nullableStringAdapter.toJson(writer, value_.conversationId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("RespondProjectOpportunityResponseV1").append(')')
    }
}
