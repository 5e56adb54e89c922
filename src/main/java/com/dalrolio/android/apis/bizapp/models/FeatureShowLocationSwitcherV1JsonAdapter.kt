/*
 * Maps FeatureShowLocationSwitcherV1 to and from JSON, where redirect_url may be null or absent.
 * fromJson uses a bit mask to track whether the key was present. If it was, the primary
 * constructor is called. If it was not, the Kotlin defaults constructor is invoked by reflection,
 * so the property's declared default applies. The reflected constructor is cached in
 * constructorRef across calls.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeatureShowLocationSwitcherV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureShowLocationSwitcherV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("redirect_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "redirectUrl")

  /**
   * Volatile, so a constructor cached by one thread is visible to the others. If two threads race,
   * each repeats the lookup and stores an equivalent Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<FeatureShowLocationSwitcherV1>? = null

  override fun fromJson(reader: JsonReader): FeatureShowLocationSwitcherV1 {
    var redirectUrl: String? = null
    // Every bit starts set, which means "use the default". Bit 0 stands for redirectUrl.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          redirectUrl = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks the value as given, even when it is JSON null. For example, -1
          // and -2 gives -2.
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
    // For example, {"redirect_url":null} leaves mask0 at -2 and calls the constructor directly
    // with null. {} leaves mask0 at -1 and takes the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      FeatureShowLocationSwitcherV1(
          redirectUrl = redirectUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<FeatureShowLocationSwitcherV1> =
          this.constructorRef ?: FeatureShowLocationSwitcherV1::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments are the value, the mask whose set bits select defaults, and null for the
      // marker parameter, which only sets this constructor's signature apart.
      localConstructor.newInstance(
          redirectUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeatureShowLocationSwitcherV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("redirect_url")
    nullableStringAdapter.toJson(writer, value_.redirectUrl)
    writer.endObject()
  }

  /**
   * The capacity of 51 is 21 characters for "GeneratedJsonAdapter(", 29 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("FeatureShowLocationSwitcherV1").append(')')
  }
}
