/*
 * Converts FeatureHomeHeaderDataV1 to and from a JSON object with snake_case keys, handing each
 * value to a Moshi adapter for its type. fromJson reads the fields into locals and records in a
 * bitmask which of the three nullable fields appeared. It then calls the plain constructor if all
 * three appeared, or a cached reflective constructor that fills in defaults if any did not. toJson
 * writes all seven keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeatureHomeHeaderDataV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureHomeHeaderDataV1>() {
  /**
   * selectName returns the position of the matched name in this list, so the when branches in
   * fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "name", "rating",
      "review_count", "photo_url", "tapped_actions", "viewed_actions")
  /**
   * Shared by address and name, so the same String handling applies to both keys.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "address")
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "rating")
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "reviewCount")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "photoUrl")
  /**
   * One instance serves both tapped_actions and viewed_actions, because the two properties have
   * the same list type.
   */
  private val nullableListOfGenericActionAdapter: JsonAdapter<List<@JvmSuppressWildcards
      GenericAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
      emptySet(), "tappedActions")

  /**
   * Looked up lazily on the first read that leaves an optional field absent, then reused. Two
   * threads racing on that first read may both look it up, and each stores an equivalent
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<FeatureHomeHeaderDataV1>? = null

  /**
   * Throws if a required key (address, name, rating, review_count) is missing or explicitly null.
   * Nullable keys may hold null.
   */
  override fun fromJson(reader: JsonReader): FeatureHomeHeaderDataV1 {
    var address: String? = null
    var name: String? = null
    var rating: Double? = null
    var reviewCount: Int? = null
    var photoUrl: String? = null
    var tappedActions: List<GenericAction>? = null
    var viewedActions: List<GenericAction>? = null
    // One bit per defaulted parameter; a bit is cleared once its property has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options gives -1. A repeated key is read again and the later value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped without error, so extra fields in the payload do not fail the
          // parse.
          reader.skipValue()
        }
        // A JSON null here raises unexpectedNull. An absent key is caught only after the loop, as
        // missingProperty.
        0 -> {
          address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
              "address", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          rating = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating",
              "rating", reader)
        }
        3 -> {
          reviewCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("reviewCount", "review_count", reader)
        }
        4 -> {
          photoUrl = nullableStringAdapter.fromJson(reader)
          // -17 clears bit 4, the bit for photoUrl, which is the fifth constructor parameter. An
          // explicit null still clears it, so a sent null overrides any default.
          mask0 = mask0 and 4294967279L.toInt()
        }
        5 -> {
          tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 4294967263L.toInt()
        }
        6 -> {
          viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
          mask0 = mask0 and 4294967231L.toInt()
        }
      }
    }
    reader.endObject()
    // -113 is ~(16|32|64), meaning bits 4 to 6 are all cleared. Example: if only photo_url is
    // sent, mask0 is -17, which does not match, so the else branch supplies defaults for the two
    // lists.
    return if (mask0 == 4294967183L.toInt()) {
      FeatureHomeHeaderDataV1(address ?: throw Util.missingProperty("address", "address",
          reader), name ?: throw Util.missingProperty("name", "name", reader), rating ?: throw
          Util.missingProperty("rating", "rating", reader), reviewCount ?: throw
          Util.missingProperty("reviewCount", "review_count", reader), photoUrl,
          tappedActions, viewedActions)
    } else {
      // Takes the seven properties, then the int mask and a marker. Each parameter whose bit is
      // still set receives its declared default instead of the passed value.
      val localConstructor: Constructor<FeatureHomeHeaderDataV1> =
          this.constructorRef ?: FeatureHomeHeaderDataV1::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Double::class.java, Integer.TYPE,
          String::class.java, List::class.java, List::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required arguments are checked left to right, so if several are missing, address is
      // reported first.
      localConstructor.newInstance(address ?: throw Util.missingProperty("address",
          "address", reader), name ?: throw Util.missingProperty("name", "name", reader),
          rating ?: throw Util.missingProperty("rating", "rating", reader), reviewCount ?:
          throw Util.missingProperty("reviewCount", "review_count", reader), photoUrl,
          tappedActions, viewedActions, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeatureHomeHeaderDataV1?) {
    // Null is rejected here so that callers opt into nulls explicitly through nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Nullable properties are still passed to their adapters as null. Whether the key appears then
    // depends on the writer's serializeNulls setting.
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rating")
    doubleAdapter.toJson(writer, value_.rating)
    writer.name("review_count")
    intAdapter.toJson(writer, value_.reviewCount)
    writer.name("photo_url")
    nullableStringAdapter.toJson(writer, value_.photoUrl)
    writer.name("tapped_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
    writer.name("viewed_actions")
    nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
    writer.endObject()
  }

  /**
   * 45 is only the initial capacity of the builder.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FeatureHomeHeaderDataV1").append(')') }
}
