/*
 * Converts CookbookButtonDataV1 to and from JSON. fromJson collects each known key into a nullable
 * local, hands enums, the string and the nested icon objects to adapters obtained from the shared
 * Moshi instance, and records in mask0 which optional keys appeared. After the object closes, it
 * checks the three required properties. It then uses the primary constructor when all optional
 * keys were present, or the cached reflective defaults constructor otherwise. toJson writes all
 * six keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CookbookButtonDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<CookbookButtonDataV1>() {
    /**
     * This key order fixes the indices 0 to 5 matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("size", "text", "type", "icon_end",
      "icon_start", "layout_direction")

    private val sizeEnumAdapter: JsonAdapter<CookbookButtonDataV1.SizeEnum> =
        moshi.adapter<CookbookButtonDataV1.SizeEnum>(CookbookButtonDataV1.SizeEnum::class.java,
        emptySet(), "size")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "text")

    private val typeEnumAdapter: JsonAdapter<CookbookButtonDataV1.TypeEnum> =
        moshi.adapter<CookbookButtonDataV1.TypeEnum>(CookbookButtonDataV1.TypeEnum::class.java,
        emptySet(), "type")

    /**
     * Shared by icon_end and icon_start; no null check follows its reads, so a JSON null is stored
     * as a null icon.
     */
    private val nullableCookbookIconDataV1Adapter: JsonAdapter<CookbookIconDataV1?> =
        moshi.adapter<CookbookIconDataV1?>(CookbookIconDataV1::class.java, emptySet(), "iconEnd")

    private val nullableLayoutDirectionEnumAdapter: JsonAdapter<CookbookButtonDataV1.LayoutDirectionEnum?>
        = moshi.adapter<CookbookButtonDataV1.LayoutDirectionEnum?>(CookbookButtonDataV1.LayoutDirectionEnum::class.java,
        emptySet(), "layoutDirection")

    @Volatile
    private var constructorRef: Constructor<CookbookButtonDataV1>? = null

    public override fun fromJson(reader: JsonReader): CookbookButtonDataV1 {
      var size: CookbookButtonDataV1.SizeEnum? = null
      var text: String? = null
      var type: CookbookButtonDataV1.TypeEnum? = null
      var iconEnd: CookbookIconDataV1? = null
      var iconStart: CookbookIconDataV1? = null
      var layoutDirection: CookbookButtonDataV1.LayoutDirectionEnum? = null
      // A cleared bit marks an optional property that was present in the JSON.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A JSON null for size, text or type throws unexpectedNull straight away; absence is
          // caught later by missingProperty.
          0 -> size = sizeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
          1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
          2 -> type = typeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          3 -> {
            iconEnd = nullableCookbookIconDataV1Adapter.fromJson(reader)
            // Bit 3 (0x08) belongs to iconEnd, the fourth parameter; iconStart uses bit 4 and
            // layoutDirection bit 5, mirroring their parameter positions.
            mask0 = mask0 and 0xfffffff7.toInt()
          }
          4 -> {
            iconStart = nullableCookbookIconDataV1Adapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
          }
          5 -> {
            layoutDirection = nullableLayoutDirectionEnumAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xffffffc7 is -1 with bits 3, 4 and 5 cleared. For example, a payload with only icon_start
      // leaves mask0 at 0xffffffef, so the defaults constructor runs and iconEnd and
      // layoutDirection take their null defaults.
      if (mask0 == 0xffffffc7.toInt()) {
        // Every optional property was present, so the primary constructor is enough.
        return CookbookButtonDataV1(
            size = size ?: throw Util.missingProperty("size", "size", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            iconEnd = iconEnd,
            iconStart = iconStart,
            layoutDirection = layoutDirection,
        )
      } else {
        // Missing optional properties take their defaults through the synthetic defaults constructor.
        val localConstructor: Constructor<CookbookButtonDataV1> = this.constructorRef ?:
            CookbookButtonDataV1::class.java.getDeclaredConstructor(CookbookButtonDataV1.SizeEnum::class.java,
            String::class.java, CookbookButtonDataV1.TypeEnum::class.java, CookbookIconDataV1::class.java,
            CookbookIconDataV1::class.java, CookbookButtonDataV1.LayoutDirectionEnum::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask and null marker follow the six values, matching the parameter list passed to
        // getDeclaredConstructor above; the constructor uses its declared default for each
        // parameter whose bit is set.
        return localConstructor.newInstance(
            size ?: throw Util.missingProperty("size", "size", reader),
            text ?: throw Util.missingProperty("text", "text", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            iconEnd,
            iconStart,
            layoutDirection,
            mask0,
            /* DefaultConstructorMarker */ null
        )
      }
    }

    /**
     * Null optional fields are still handed to their adapters; whether the key is emitted then
     * depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: CookbookButtonDataV1?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("size")
      sizeEnumAdapter.toJson(writer, value_.size)
      writer.name("text")
      stringAdapter.toJson(writer, value_.text)
      writer.name("type")
      typeEnumAdapter.toJson(writer, value_.type)
      writer.name("icon_end")
      nullableCookbookIconDataV1Adapter.toJson(writer, value_.iconEnd)
      writer.name("icon_start")
      nullableCookbookIconDataV1Adapter.toJson(writer, value_.iconStart)
      writer.name("layout_direction")
      nullableLayoutDirectionEnumAdapter.toJson(writer, value_.layoutDirection)
      writer.endObject()
    }

    /**
     * 42 is the exact result length: 21 + 20 + 1 characters.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("CookbookButtonDataV1")
        append(')')
      }
  }
