/*
 * Converts BusinessCategorySuggestion to and from JSON with Moshi, handing the nested category
 * object to the BusinessCategory adapter obtained from the Moshi instance. fromJson collects the
 * four keys and tracks in mask0 whether the single defaulted property, parent_title_match,
 * appeared. It then uses either the primary constructor or a cached reflective defaults
 * constructor. toJson writes the four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessCategorySuggestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessCategorySuggestion>() {
  /**
   * Index order (category 0, exact_match 1, title_match 2, parent_title_match 3) must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "exact_match",
      "title_match", "parent_title_match")

  private val businessCategoryAdapter: JsonAdapter<BusinessCategory> =
      moshi.adapter(BusinessCategory::class.java, emptySet(), "category")

  /**
   * Primitive Boolean adapter shared by exact_match and title_match; a JSON null for either is
   * rejected in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "exactMatch")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "parentTitleMatch")

  @Volatile
  private var constructorRef: Constructor<BusinessCategorySuggestion>? = null

  override fun fromJson(reader: JsonReader): BusinessCategorySuggestion {
    var category: BusinessCategory? = null
    var exactMatch: Boolean? = null
    var titleMatch: Boolean? = null
    var parentTitleMatch: Boolean? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null category value fails immediately rather than being treated as absent.
        0 -> category = businessCategoryAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("category", "category", reader)
        1 -> exactMatch = booleanAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("exactMatch", "exact_match", reader)
        2 -> titleMatch = booleanAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("titleMatch", "title_match", reader)
        3 -> {
          parentTitleMatch = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 3, the position of parentTitleMatch as fourth constructor parameter: -1
          // becomes 0xfffffff7.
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
    // 0xfffffff7 is the mask after parent_title_match was read, so only then is the primary
    // constructor used; a missing key leaves -1 and sends control to the defaults constructor.
    if (mask0 == 0xfffffff7.toInt()) {
      // Every defaulted parameter was read, so the constructor is called directly.
      return BusinessCategorySuggestion(
          category = category ?: throw Util.missingProperty("category", "category", reader),
          exactMatch = exactMatch ?: throw Util.missingProperty("exactMatch", "exact_match",
              reader),
          titleMatch = titleMatch ?: throw Util.missingProperty("titleMatch", "title_match",
              reader),
          parentTitleMatch = parentTitleMatch
      )
    } else {
      // Missing parameters take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<BusinessCategorySuggestion> = this.constructorRef ?:
          BusinessCategorySuggestion::class.java.getDeclaredConstructor(BusinessCategory::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The looked-up signature lists exactMatch and titleMatch as primitive boolean because they
      // are non-null in Kotlin, and parentTitleMatch as boxed Boolean, followed by the int mask
      // and the marker, which receives null.
      return localConstructor.newInstance(
          category ?: throw Util.missingProperty("category", "category", reader),
          exactMatch ?: throw Util.missingProperty("exactMatch", "exact_match", reader),
          titleMatch ?: throw Util.missingProperty("titleMatch", "title_match", reader),
          parentTitleMatch,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BusinessCategorySuggestion?) {
    // Null is rejected; wrap with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    businessCategoryAdapter.toJson(writer, value.category)
    writer.name("exact_match")
    booleanAdapter.toJson(writer, value.exactMatch)
    writer.name("title_match")
    booleanAdapter.toJson(writer, value.titleMatch)
    writer.name("parent_title_match")
    nullableBooleanAdapter.toJson(writer, value.parentTitleMatch)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BusinessCategorySuggestion)"
}
