/*
 * Reads and writes the version response as JSON with Moshi, covering a nested version object, a
 * string-to-string map and a list of feature names, all optional. fromJson tracks in a bit mask
 * which keys appeared. It calls the constructor directly only when all three did; otherwise it
 * uses the cached synthetic constructor so that absent fields take their declared defaults. toJson
 * emits all three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VersionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VersionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("available_version",
      "bunsen_parameters", "features")

  private val nullableAvailableVersionAdapter: JsonAdapter<AvailableVersion?> =
      moshi.adapter(AvailableVersion::class.java, emptySet(), "availableVersion")

  /**
   * Types.newParameterizedType builds Map<String, String> at runtime, since a class literal alone
   * loses its type arguments. MutableMap::class.java is the Java Map interface.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "bunsenParameters")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "features")

  @Volatile
  private var constructorRef: Constructor<VersionResponse>? = null

  public override fun fromJson(reader: JsonReader): VersionResponse {
    var availableVersion: AvailableVersion? = null
    var bunsenParameters: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
    var features: kotlin.collections.List<kotlin.String>? = null
    // One bit per field with a default; a cleared bit means the field was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          availableVersion = nullableAvailableVersionAdapter.fromJson(reader)
          // Bits 0, 1 and 2 belong to available_version, bunsen_parameters and features in that
          // order, matching the option indexes.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          bunsenParameters = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          features = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three bits cleared, mask0 is 0xfffffff8. Example: a body with only features leaves
    // mask0 at 0xfffffffb, so bits 0 and 1 stay set and the synthetic path runs.
    if (mask0 == 0xfffffff8.toInt()) {
      // Every field with a default was read, so the constructor is called directly.
      return VersionResponse(
          availableVersion = availableVersion,
          bunsenParameters = bunsenParameters,
          features = features
      )
    } else {
      // The synthetic constructor fills in the defaults for the fields that were not read.
      val localConstructor: Constructor<VersionResponse> = this.constructorRef
          ?: VersionResponse::class.java.getDeclaredConstructor(AvailableVersion::class.java,
          MutableMap::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor is looked up with MutableMap and MutableList because those map to the
      // erased Java parameter types. In the example above, the set bits make availableVersion and
      // bunsenParameters take their defaults.
      return localConstructor.newInstance(
          availableVersion,
          bunsenParameters,
          features,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VersionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available_version")
    nullableAvailableVersionAdapter.toJson(writer, value_.availableVersion)
    writer.name("bunsen_parameters")
    nullableMapOfStringStringAdapter.toJson(writer, value_.bunsenParameters)
    writer.name("features")
    nullableListOfStringAdapter.toJson(writer, value_.features)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(37) { /* ktlint-disable max-line-length */
          // Capacity 37 is 21 for the prefix, 15 for the class name and 1 for the parenthesis.
          append("GeneratedJsonAdapter(").append("VersionResponse")
          .append(')') /* ktlint-enable max-line-length */
      }
}
