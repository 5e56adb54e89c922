/*
 * Converts ErrorResponse to and from JSON with a required error object, parsed by Moshi's adapter
 * for Error, and an optional dev_info. A one-bit mask notes whether dev_info appeared: if so the
 * constructor is called directly, otherwise a reflective defaults constructor, cached after first
 * use, supplies the class's null default. Writing emits both keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error", "dev_info")

  private val errorAdapter: JsonAdapter<Error> = moshi.adapter(Error::class.java, emptySet(),
      "error")

  private val nullableDevInfoAdapter: JsonAdapter<DevInfo?> = moshi.adapter(DevInfo::class.java,
      emptySet(), "devInfo")

  @Volatile
  private var constructorRef: Constructor<ErrorResponse>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): ErrorResponse {
    // Only bit 1, for dev_info, is ever cleared, so the expected value 0xfffffffd means dev_info
    // was present, even as a JSON null.
    var mask = -1
    reader.beginObject()
    var error: Error? = null
    var devInfo: DevInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // error
          // delegate to the moshi created adapter for Error
          error = errorAdapter.fromJson(reader)
          // A JSON null under error is rejected here while reading, but a missing error key is
          // only reported after the object closes.
          if (error == null) {
            throw unexpectedNull("error", "error", reader)
          }
        }
        1 -> {
          // dev_info
          devInfo = nullableDevInfoAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ErrorResponse(
          error = error ?: throw missingProperty("error", "error", reader),
          devInfo = devInfo
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructorRef = this.constructorRef
      // Looked up once per adapter with the two field types followed by the int mask and the
      // marker type, matching the extra parameters Kotlin adds to a constructor with default
      // values.
      if (localConstructorRef == null) {
        localConstructorRef = ErrorResponse::class.java.getDeclaredConstructor(Error::class.java,
            DevInfo::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      localConstructorRef.newInstance(
          error ?: throw missingProperty("error", "error", reader),
          devInfo,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.name("dev_info")
    nullableDevInfoAdapter.toJson(writer, value_.devInfo)
    writer.endObject()
  }
}
