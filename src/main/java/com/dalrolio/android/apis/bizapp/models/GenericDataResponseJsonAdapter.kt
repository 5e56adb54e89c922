/*
 * Reads and writes GenericDataResponse as a JSON object with three required id maps and an
 * optional "json" string. Each map has its own adapter built from a parameterized Map<String, T>
 * type, so entry values are decoded by whatever adapter Moshi supplies for T. fromJson accepts the
 * fields in any order and drops unknown keys. After the object closes, it checks that all three
 * maps were seen, then picks a constructor based on mask0.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericDataResponse>() {
  /**
   * The option indices 0 to 3 follow this order and are the cases matched in fromJson, so
   * reordering the names changes which branch reads which field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id_to_action_map",
      "id_to_component_map", "id_to_property_argument_map", "json")

  private val mapOfStringGenericActionDataAdapter: JsonAdapter<Map<String, GenericActionData>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      GenericActionData::class.java), emptySet(), "idToActionMap")

  private val mapOfStringGenericComponentDataAdapter: JsonAdapter<Map<String,
      GenericComponentData>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, GenericComponentData::class.java), emptySet(), "idToComponentMap")

  private val mapOfStringGenericPropertyArgumentDataAdapter: JsonAdapter<Map<String,
      GenericPropertyArgumentData>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, GenericPropertyArgumentData::class.java), emptySet(),
      "idToPropertyArgumentMap")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "json")

  /**
   * This is set lazily on the first read that lacks "json". Two threads reading at the same time
   * may both look the constructor up, but each stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<GenericDataResponse>? = null

  override fun fromJson(reader: JsonReader): GenericDataResponse {
    var idToActionMap: Map<String, GenericActionData>? = null
    var idToComponentMap: Map<String, GenericComponentData>? = null
    var idToPropertyArgumentMap: Map<String, GenericPropertyArgumentData>? = null
    var json: String? = null
    // Bit 3 stands for json, the fourth parameter and the only one with a default. A set bit tells
    // the synthetic constructor to use that default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for any map throws at once. An absent key is only caught by
        // missingProperty after endObject.
        0 -> idToActionMap = mapOfStringGenericActionDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("idToActionMap", "id_to_action_map", reader)
        1 -> idToComponentMap = mapOfStringGenericComponentDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("idToComponentMap", "id_to_component_map", reader)
        2 -> idToPropertyArgumentMap =
            mapOfStringGenericPropertyArgumentDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("idToPropertyArgumentMap", "id_to_property_argument_map",
            reader)
        3 -> {
          json = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with "json" present, -1 and 0xfffffff7 is 0xfffffff7, so the direct constructor
    // runs. Without it, mask0 stays -1 and the else branch passes the mask on, so json defaults to
    // null.
    if (mask0 == 0xfffffff7.toInt()) {
      return GenericDataResponse(
          idToActionMap = idToActionMap ?: throw Util.missingProperty("idToActionMap",
              "id_to_action_map", reader),
          idToComponentMap = idToComponentMap ?: throw Util.missingProperty("idToComponentMap",
              "id_to_component_map", reader),
          idToPropertyArgumentMap = idToPropertyArgumentMap ?:
              throw Util.missingProperty("idToPropertyArgumentMap", "id_to_property_argument_map",
              reader), json = json)
    } else {
      // The parameter types must match the synthetic constructor exactly: three erased Map
      // parameters, then String, then the int mask, then the marker class, whose argument
      // newInstance fills with null.
      val localConstructor: Constructor<GenericDataResponse> = this.constructorRef
          ?: GenericDataResponse::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
              Map::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(idToActionMap ?: throw Util.missingProperty(
          "idToActionMap", "id_to_action_map", reader), idToComponentMap ?:
          throw Util.missingProperty("idToComponentMap", "id_to_component_map", reader),
          idToPropertyArgumentMap ?: throw Util.missingProperty("idToPropertyArgumentMap",
          "id_to_property_argument_map", reader), json, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: GenericDataResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id_to_action_map")
    mapOfStringGenericActionDataAdapter.toJson(writer, value.idToActionMap)
    writer.name("id_to_component_map")
    mapOfStringGenericComponentDataAdapter.toJson(writer, value.idToComponentMap)
    writer.name("id_to_property_argument_map")
    mapOfStringGenericPropertyArgumentDataAdapter.toJson(writer, value.idToPropertyArgumentMap)
    // json is always handed to the writer, even when it is null; whether a null member appears in
    // the output depends on the writer's settings.
    writer.name("json")
    nullableStringAdapter.toJson(writer, value.json)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter").append('(').append("GenericDataResponse").append(')') }
}
