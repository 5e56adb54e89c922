/*
 * Reads and writes Attachment as a JSON object with id, mime_type, url and resource_name. id,
 * mimeType and url must be present and non-null, while resource_name may be null or absent, and an
 * int bit mask records whether it was seen. When it was seen, fromJson calls the public
 * constructor; when it was not, fromJson calls Kotlin's defaults constructor, found by reflection
 * and cached in constructorRef, and passes the mask so the class's own default applies. toJson
 * names all four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.apis.bizapp.tools.XNullable
import java.lang.reflect.Constructor

public class AttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<Attachment>() {
  /**
   * Volatile so a constructor cached by one thread is seen by others; threads racing on the first
   * lookup each find and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Attachment>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("id", "mime_type", "url",
      "resource_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The qualifier annotations on this very field are read by reflection and passed to the lookup,
   * so the XNullable annotation here decides which String adapter resource_name uses.
   */
  @field:XNullable
  private val nullableStringAtXNullableAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, Types.getFieldJsonQualifierAnnotations(AttachmentJsonAdapter::class.java,
      "nullableStringAtXNullableAdapter"), "resourceName")

  public override fun fromJson(reader: JsonReader): Attachment {
    var id: String? = null
    var mimeType: String? = null
    var url: String? = null
    var resourceName: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          mimeType = stringAdapter.fromJson(reader)
          if (mimeType == null) {
            throw Util.unexpectedNull("mimeType", "mime_type", reader)
          }
        }
        2 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
        3 -> {
          // There is no null check: a JSON null is accepted and still clears bit 3 (value 8), the
          // bit for the fourth constructor parameter.
          resourceName = nullableStringAtXNullableAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with resource_name present, the mask goes from -1 (0xffffffff) to 0xfffffff7 and
    // the direct constructor is used; without it, the mask stays -1, bit 3 is still set, and the
    // else branch runs.
    if (mask == 0xfffffff7.toInt()) {
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      if (mimeType == null) {
        throw Util.missingProperty("mimeType", "mime_type", reader)
      }
      if (url == null) {
        throw Util.missingProperty("url", "url", reader)
      }
      return Attachment(
        id = id, 
        mimeType = mimeType, 
        url = url, 
        resourceName = resourceName
      )
    } else {
      // Absent defaulted values are filled in by the synthetic defaults constructor.
      val localConstructor: Constructor<Attachment> = this.constructorRef ?:
          Attachment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      if (mimeType == null) {
        throw Util.missingProperty("mimeType", "mime_type", reader)
      }
      if (url == null) {
        throw Util.missingProperty("url", "url", reader)
      }
      // The mask tells the constructor which parameters to default, and the trailing null fills
      // the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
        id,
        mimeType,
        url,
        resourceName,
        mask,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Attachment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("mime_type")
    stringAdapter.toJson(writer, value_.mimeType)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("resource_name")
    nullableStringAtXNullableAdapter.toJson(writer, value_.resourceName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Attachment").append(')')  }
}
