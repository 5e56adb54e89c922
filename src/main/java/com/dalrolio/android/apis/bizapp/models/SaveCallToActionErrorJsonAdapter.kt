/*
 * Converts SaveCallToActionError to and from a JSON object with optional "error_type" and
 * "message" keys, passing each value to an adapter obtained from the Moshi instance. fromJson
 * tracks in a bitmask which keys appeared. When both appeared it calls the primary constructor;
 * otherwise it calls the Kotlin defaults constructor through reflection, so absent keys take the
 * class's own defaults. That constructor is looked up on first need and cached in a volatile
 * field.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.models.SaveCallToActionError.ErrorTypeEnum
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SaveCallToActionErrorJsonAdapter(moshi: Moshi) :
        JsonAdapter<SaveCallToActionError>() {
  /**
   * selectName returns an index into this list, so 0 means "error_type" and 1 means "message",
   * matching the when branches in fromJson.
   */
  private val options: Options = Options.of("error_type", "message")

  private val nullableErrorTypeEnumAdapter: JsonAdapter<ErrorTypeEnum?> =
      moshi.adapter<ErrorTypeEnum?>(ErrorTypeEnum::class.java, setOf(), "errorType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(), "message")

  @Volatile
  private var constructorRef: Constructor<SaveCallToActionError>? = null

  /**
   * Capacity 43 is the exact length: 21 characters for the prefix, 21 for the class name, 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("SaveCallToActionError").append(')')
  }

  /**
   * Whether a null field is actually emitted depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer_: JsonWriter, value_: SaveCallToActionError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("error_type")
    nullableErrorTypeEnumAdapter.toJson(writer_, value_.errorType)
    writer_.name("message")
    nullableStringAdapter.toJson(writer_, value_.message)
    writer_.endObject()
  }

  override fun fromJson(reader_: JsonReader): SaveCallToActionError {
    // Each set bit marks a constructor parameter not yet seen; starting at -1 treats every
    // parameter as absent.
    var mask0 = -1
    reader_.beginObject()
    var errorType: ErrorTypeEnum? = null
    var message: String? = null
    while (reader_.hasNext()) {
      when (reader_.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader_.skipName()
          reader_.skipValue()
        }
        0 -> {
          // errorType
          errorType = nullableErrorTypeEnumAdapter.fromJson(reader_)
          // The bit is cleared even when the value is JSON null, so an explicit null is kept
          // rather than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // message
          message = nullableStringAdapter.fromJson(reader_)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader_.endObject()
    // Both low bits cleared: -1 and 0xfffffffe and 0xfffffffd gives 0xfffffffc, meaning every key
    // was present.
    if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return SaveCallToActionError( 
          errorType = errorType,
          message = message
      )
    } else {
      // If only "message" arrived, mask0 is 0xfffffffd; bit 0 still set tells this constructor to
      // use errorType's default.
      val localConstructor: Constructor<SaveCallToActionError> = this.constructorRef ?:
          SaveCallToActionError::class.java.getDeclaredConstructor(ErrorTypeEnum::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          errorType,
          message,
          mask0,
          null
      )
    }
  }
}
