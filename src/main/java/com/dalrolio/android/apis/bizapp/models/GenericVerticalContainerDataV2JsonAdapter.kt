/*
 * Maps GenericVerticalContainerDataV2 to and from a JSON object. The configuration_id and
 * configurations keys are required and must not be null, while shimmer_configuration_id is
 * optional. fromJson reads whichever keys appear and skips unknown ones. It then builds the object
 * either directly or through the reflective defaults constructor, depending on a bitmask.
 * GenericPropertyArgument gets two adapters from Moshi: a non-null one for the required id and a
 * nullable one for the shimmer id.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericVerticalContainerDataV2JsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericVerticalContainerDataV2>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configuration_id",
      "configurations", "shimmer_configuration_id")

  /**
   * This adapter serves the required id. Its fromJson result is still checked for null where it is
   * read.
   */
  private val genericPropertyArgumentAdapter: JsonAdapter<GenericPropertyArgument> =
      moshi.adapter(GenericPropertyArgument::class.java, emptySet(), "configurationId")

  /**
   * The map type is passed as a parameterized type so that Moshi can resolve the adapter for the
   * GenericComponentGroupDataV1 values.
   */
  private val mapOfStringGenericComponentGroupDataV1Adapter:
      JsonAdapter<Map<String, GenericComponentGroupDataV1>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      GenericComponentGroupDataV1::class.java), emptySet(), "configurations")

  private val nullableGenericPropertyArgumentAdapter: JsonAdapter<GenericPropertyArgument?> =
      moshi.adapter(GenericPropertyArgument::class.java, emptySet(), "shimmerConfigurationId")

  @Volatile
  private var constructorRef: Constructor<GenericVerticalContainerDataV2>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GenericVerticalContainerDataV2").append(')')
  }

  override fun fromJson(reader: JsonReader): GenericVerticalContainerDataV2 {
      var configurationId: GenericPropertyArgument? = null
      var configurations: Map<String, GenericComponentGroupDataV1>? = null
      var shimmerConfigurationId: GenericPropertyArgument? = null
      // Only bit 2, for shimmer_configuration_id, is ever cleared. Bits 0 and 1 belong to the
      // required properties and always stay set.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  configurationId = genericPropertyArgumentAdapter.fromJson(reader)
                  // JSON null for a required key fails here, and the error reports both the
                  // property name and the JSON name.
                  if (configurationId == null) {
                      throw Util.unexpectedNull("configurationId",
                      "configuration_id", reader)
                  }
              }
              1 -> {
                  configurations = mapOfStringGenericComponentGroupDataV1Adapter.fromJson(reader)
                  if (configurations == null) {
                      throw Util.unexpectedNull("configurations", "configurations",
                          reader)
                  }
              }
              2 -> {
                  shimmerConfigurationId =
                      nullableGenericPropertyArgumentAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xfffffffb is -1 with bit 2 cleared, meaning the shimmer key appeared, so no default is
      // needed. Without that key, mask0 stays -1 and the reflective call supplies the default
      // null.
      return if (mask0 == 0xfffffffb.toInt()) {
          GenericVerticalContainerDataV2(
              configurationId = configurationId ?: throw Util.missingProperty("configurationId",
              "configuration_id", reader),
              configurations = configurations ?: throw Util.missingProperty("configurations",
              "configurations", reader),
              shimmerConfigurationId = shimmerConfigurationId,
          )
      } else {
          val localConstructor = this.constructorRef ?: 
              GenericVerticalContainerDataV2::class.java.getDeclaredConstructor(
              GenericPropertyArgument::class.java,
              Map::class.java,
              GenericPropertyArgument::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { this.constructorRef = it }
          // The required properties are checked for absence on both paths. A missing key throws
          // missingProperty before any constructor runs.
          localConstructor.newInstance(
              configurationId ?: throw Util.missingProperty("configurationId",
              "configuration_id", reader),
              configurations ?: throw Util.missingProperty("configurations",
              "configurations", reader),
              shimmerConfigurationId,
              mask0,
              null,
          )
      }
  }

  /**
   * Keys are written in declaration order. A null shimmer id is either written as null or dropped,
   * depending on the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value_: GenericVerticalContainerDataV2?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("configuration_id")
      genericPropertyArgumentAdapter.toJson(writer, value_.configurationId)
      writer.name("configurations")
      mapOfStringGenericComponentGroupDataV1Adapter.toJson(writer, value_.configurations)
      writer.name("shimmer_configuration_id")
      nullableGenericPropertyArgumentAdapter.toJson(writer, value_.shimmerConfigurationId)
      writer.endObject()
  }
}
