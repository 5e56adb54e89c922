/*
 * Reads and writes GoogleAnalyticsCategoryDimensions for Moshi, where every field is optional.
 * While fromJson walks the object, it records which of the eight keys appeared by clearing bits in
 * an int mask. If every key appeared, it calls the constructor directly. Otherwise it reflectively
 * calls the Kotlin defaults constructor, which applies the declared defaults for the keys left
 * out. That constructor is looked up once and cached for later calls. toJson always writes the
 * eight names in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GoogleAnalyticsCategoryDimensionsJsonAdapter(moshi: Moshi) :
        JsonAdapter<GoogleAnalyticsCategoryDimensions>() {
  /**
   * The index of each name here is also its bit in mask0, so category_1 uses bit 0 and
   * root_category_all uses bit 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_1", "category_2",
      "category_3", "category_all", "root_category_1", "root_category_2", "root_category_3",
      "root_category_all")

  /**
   * A nullable String adapter, so a JSON null is accepted as a value instead of raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "category1")

  /**
   * Cached after the first reflective lookup, and Volatile so other threads see it. Two threads
   * racing may each look it up, but both store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<GoogleAnalyticsCategoryDimensions>? = null

  override fun fromJson(reader: JsonReader): GoogleAnalyticsCategoryDimensions? {
    var category1: String? = null
    var category2: String? = null
    var category3: String? = null
    var categoryAll: String? = null
    var rootCategory1: String? = null
    var rootCategory2: String? = null
    var rootCategory3: String? = null
    var rootCategoryAll: String? = null
    // Starts with all bits set, meaning every parameter still needs its default; each key that is
    // read clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          category1 = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is JSON null, so an explicit null counts
          // as provided and is not replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          category2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          category3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          categoryAll = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          rootCategory1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          rootCategory2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          rootCategory3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          rootCategoryAll = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all eight low bits from -1 leaves exactly 0xffffff00, which means every key was
    // present.
    return if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GoogleAnalyticsCategoryDimensions(
          category1 = category1,
          category2 = category2,
          category3 = category3,
          categoryAll = categoryAll,
          rootCategory1 = rootCategory1,
          rootCategory2 = rootCategory2,
          rootCategory3 = rootCategory3,
          rootCategoryAll = rootCategoryAll
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val constructor = this.constructorRef ?:
          GoogleAnalyticsCategoryDimensions::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =  it }
      // For example, if only category_1 and category_all arrive, bits 0 and 3 are cleared and
      // mask0 is 0xfffffff6. The set bits tell the defaults constructor to use the defaults for
      // the six missing parameters. The trailing null fills the marker parameter.
      constructor.newInstance(
          /* category1 = */ category1,
          /* category2 = */ category2,
          /* category3 = */ category3,
          /* categoryAll = */ categoryAll,
          /* rootCategory1 = */ rootCategory1,
          /* rootCategory2 = */ rootCategory2,
          /* rootCategory3 = */ rootCategory3,
          /* rootCategoryAll = */ rootCategoryAll,
          /* mask0 = */ mask0,
          /* declaredDefaultConstructorMarker = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GoogleAnalyticsCategoryDimensions?) {
    // Only the container may not be null; null properties inside it are allowed.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_1")
    // A null property is written as a JSON null, which the writer may drop together with its name
    // unless its serializeNulls setting is on.
    nullableStringAdapter.toJson(writer, value.category1)
    writer.name("category_2")
    nullableStringAdapter.toJson(writer, value.category2)
    writer.name("category_3")
    nullableStringAdapter.toJson(writer, value.category3)
    writer.name("category_all")
    nullableStringAdapter.toJson(writer, value.categoryAll)
    writer.name("root_category_1")
    nullableStringAdapter.toJson(writer, value.rootCategory1)
    writer.name("root_category_2")
    nullableStringAdapter.toJson(writer, value.rootCategory2)
    writer.name("root_category_3")
    nullableStringAdapter.toJson(writer, value.rootCategory3)
    writer.name("root_category_all")
    nullableStringAdapter.toJson(writer, value.rootCategoryAll)
    writer.endObject()
  }

  /**
   * 55 is the exact result length: 21 prefix characters, 33 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String =
      buildString(55) {
          append("GeneratedJsonAdapter(").append("GoogleAnalyticsCategoryDimensions").append(')') }
}
