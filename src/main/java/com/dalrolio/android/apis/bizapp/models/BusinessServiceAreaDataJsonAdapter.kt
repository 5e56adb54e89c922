/*
 * Reads and writes BusinessServiceAreaData, whose seven properties are all optional: six city
 * strings and has_storefront_address. fromJson keeps one local and one mask0 bit per property,
 * clearing the bit when that key is read. After the object closes, the mask picks the path. If
 * every key was seen, the public constructor is called. Otherwise the cached reflective
 * constructor receives the locals plus the mask, so missing properties take their declared
 * defaults. All six cities share one String? adapter, and toJson writes all seven keys in
 * declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class BusinessServiceAreaDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<BusinessServiceAreaData>() {
  /**
   * selectName returns 0 to 6 in this list's order, matching the when branches and mask bits 0 to
   * 6.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("city1", "city2", "city3", "city4", "city5", "city6",
      "has_storefront_address")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "city1")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasStorefrontAddress")

  /**
   * Looked up on the first call that needs the reflective path and reused after that.
   */
  @Volatile
  private var constructorRef: Constructor<BusinessServiceAreaData>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BusinessServiceAreaData").append(')') }

  override fun fromJson(reader: JsonReader): BusinessServiceAreaData {
    var firstCity: String? = null
    var secondCity: String? = null
    var thirdCity: String? = null
    var fourthCity: String? = null
    var fifthCity: String? = null
    var sixthCity: String? = null
    var hasStorefrontAddress: Boolean? = null
    // Bit i (value 1 shl i) belongs to the i-th option; -1 means no key has been read yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // firstCity
          firstCity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // secondCity
          secondCity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // thirdCity
          thirdCity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // fourthCity
          fourthCity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // fifthCity
          fifthCity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // sixthCity
          sixthCity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // hasStorefrontAddress
          hasStorefrontAddress = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 6 of -1 leaves 0xffffff80. Example: if only city1 and city3 arrive, mask0
    // is 0xfffffffa, so the reflective branch runs and the other five properties get their null
    // defaults. A key present with JSON null and an absent key therefore give the same result.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BusinessServiceAreaData(
        city1 = firstCity,
        city2 = secondCity,
        city3 = thirdCity,
        city4 = fourthCity,
        city5 = fifthCity,
        city6 = sixthCity,
        hasStorefrontAddress = hasStorefrontAddress
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<BusinessServiceAreaData> = this.constructorRef ?:
          BusinessServiceAreaData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, java.lang.Boolean::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          firstCity,
           secondCity,
           thirdCity,
           fourthCity,
           fifthCity,
           sixthCity,
           hasStorefrontAddress,
           mask0,
          null
      )
    }
  }

  /**
   * Null properties are passed to the nullable adapters, so whether a null key appears in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: BusinessServiceAreaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city1")
    nullableStringAdapter.toJson(writer, value_.city1)
    writer.name("city2")
    nullableStringAdapter.toJson(writer, value_.city2)
    writer.name("city3")
    nullableStringAdapter.toJson(writer, value_.city3)
    writer.name("city4")
    nullableStringAdapter.toJson(writer, value_.city4)
    writer.name("city5")
    nullableStringAdapter.toJson(writer, value_.city5)
    writer.name("city6")
    nullableStringAdapter.toJson(writer, value_.city6)
    writer.name("has_storefront_address")
    nullableBooleanAdapter.toJson(writer, value_.hasStorefrontAddress)
    writer.endObject()
  }
}
