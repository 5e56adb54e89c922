/*
 * Reads and writes RestaurantsPitchRequestDemoResponse as a JSON object with the optional keys
 * error and success. fromJson stores each key it meets in a local and clears that key's bit in a
 * mask. After the object closes, it calls the constructor directly when both keys came. Otherwise
 * it uses a reflective default-argument constructor, cached in constructorRef, so the class
 * defaults fill the missing values. toJson writes both names in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter for the [RestaurantsPitchRequestDemoResponse] class.
 */
public class RestaurantsPitchRequestDemoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RestaurantsPitchRequestDemoResponse>() {
  /**
   * selectName returns an index into this list, and that index picks the matching branch in
   * fromJson, so the two orders must agree.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "success")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "error")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  @Volatile
  private var constructorRef: Constructor<RestaurantsPitchRequestDemoResponse>? = null

  public override fun fromJson(reader: JsonReader): RestaurantsPitchRequestDemoResponse {
    var error: String? = null
    var success: Boolean? = null
    // A bit left set tells the synthetic constructor to use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          error = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null is kept rather than replaced by
          // the default.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          success = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared. With only error present the mask is 0xfffffffe,
    // so success keeps its bit and takes its default on the path below.
    if (mask == 0xfffffffc.toInt()) {
      return RestaurantsPitchRequestDemoResponse(
        error = error,
        success = success,
      )
    }
    val localConstructor: Constructor<RestaurantsPitchRequestDemoResponse> = this.constructorRef
        ?: RestaurantsPitchRequestDemoResponse::class.java.getDeclaredConstructor(
            String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(error, success, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value_: RestaurantsPitchRequestDemoResponse?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }

  /**
   * The capacity 57 is the exact length of the resulting string.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("RestaurantsPitchRequestDemoResponse").append(')')
  }
}
