/*
 * Moshi adapter for UserInterfaceAnimation, whose two nullable string fields both default to null.
 * fromJson clears bit 0 of mask0 when it reads name and bit 1 when it reads url. If both were read
 * it calls the constructor directly; otherwise a cached synthetic constructor applies the defaults
 * for the absent keys. toJson always writes both names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserInterfaceAnimationJsonAdapter(moshi: Moshi) : JsonAdapter<UserInterfaceAnimation>() {

  private val options: JsonReader.Options = JsonReader.Options.of("name", "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<UserInterfaceAnimation>? = null

  override fun fromJson(reader: JsonReader): UserInterfaceAnimation {
    reader.beginObject()
    var name: String? = null
    var url: String? = null
    // Each field that is read clears its bit, so the defaults are applied only to absent ones.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name =
              nullableStringAdapter.fromJson(reader)
          // 4294967294L.toInt() is all ones except bit 0, so only name's bit is cleared; url below
          // clears bit 1 the same way.
          mask0 = mask0 and 4294967294L.toInt()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4294967293L.toInt()
        }
      }
    }
    reader.endObject()
    // The constant is a mask with only bits 0 and 1 cleared, which matches only when both keys
    // were seen. A body of {"name":"x"} leaves bit 1 set and takes the else branch.
    if (mask0 == 4294967292L.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return UserInterfaceAnimation(
          name = name,
          url = url
      )
    } else {
      // Some fields were absent: use the synthetic constructor that fills in their defaults.
      val localConstructor: Constructor<UserInterfaceAnimation> =
          this.constructorRef ?:
              UserInterfaceAnimation::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // In that example mask0 marks url as absent, so the constructor applies url's default while
      // name is passed through unchanged. The final null fills the marker parameter.
      return localConstructor.newInstance(name,
          url,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: UserInterfaceAnimation?) {
      val animation = value ?:
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, animation.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, animation.url)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(44) {
          append("GeneratedJsonAdapter(UserInterfaceAnimation)")
      }
}
