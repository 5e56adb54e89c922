/*
 * Converts BusinessCategory to and from a JSON object with Moshi. fromJson reads keys one at a
 * time, matches each against options and passes its value to a per-type adapter, while mask0
 * records which defaulted properties appeared. That mask then selects either the primary
 * constructor or a reflective defaults constructor cached in constructorRef. toJson writes all
 * eight keys in a fixed order through the same adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessCategory>() {
  /**
   * The key order fixes the indexes selectName returns, so it must stay in step with the when
   * branches in fromJson: 0 is id, 7 is unverified_services.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "alias",
      "available_services", "has_jobs", "parent_title", "selected_services", "unverified_services")

  /**
   * Non-null String adapter shared by id and title; the null checks in fromJson turn a JSON null
   * for either into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alias")

  /**
   * One List<BusinessService> adapter serves available_services, selected_services and
   * unverified_services.
   */
  private val nullableListOfBusinessServiceAdapter: JsonAdapter<List<BusinessService>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BusinessService::class.java),
      emptySet(), "availableServices")

  /**
   * javaObjectType requests boxed Boolean so has_jobs can hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasJobs")

  @Volatile
  private var constructorRef: Constructor<BusinessCategory>? = null

  override fun fromJson(reader: JsonReader): BusinessCategory {
    var id: String? = null
    var title: String? = null
    var alias: String? = null
    var availableServices: List<BusinessService>? = null
    var hasJobs: Boolean? = null
    var parentTitle: String? = null
    var selectedServices: List<BusinessService>? = null
    var unverifiedServices: List<BusinessService>? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null id fails here through Util.unexpectedNull, while an absent id fails
        // later through Util.missingProperty; a repeated key overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        2 -> {
          alias = nullableStringAdapter.fromJson(reader)
          // Clears bit 2, the position of alias as third constructor parameter: -1 and 0xfffffffb
          // leaves every bit set except bit 2.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          availableServices = nullableListOfBusinessServiceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          hasJobs = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          parentTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          selectedServices = nullableListOfBusinessServiceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          unverifiedServices = nullableListOfBusinessServiceAdapter.fromJson(reader)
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
    // 0xffffff03 has bits 2 through 7 cleared and bits 0 and 1 set, so it matches only when all
    // six optional keys were seen; {id, title, alias} leaves 0xfffffffb and takes the else branch.
    if (mask0 == 0xffffff03.toInt()) {
      // Every defaulted parameter was read, so the constructor is called directly.
      return BusinessCategory(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          alias = alias,
          availableServices = availableServices,
          hasJobs = hasJobs,
          parentTitle = parentTitle,
          selectedServices = selectedServices,
          unverifiedServices = unverifiedServices
      )
    } else {
      // Missing parameters take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<BusinessCategory> = this.constructorRef ?:
          BusinessCategory::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, Boolean::class.javaObjectType, String::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which of parameters 2 to 7 to replace with their
      // defaults, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          alias,
          availableServices,
          hasJobs,
          parentTitle,
          selectedServices,
          unverifiedServices,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BusinessCategory?) {
    // Null is rejected; a caller that must write null wraps this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("alias")
    nullableStringAdapter.toJson(writer, value.alias)
    writer.name("available_services")
    nullableListOfBusinessServiceAdapter.toJson(writer, value.availableServices)
    writer.name("has_jobs")
    nullableBooleanAdapter.toJson(writer, value.hasJobs)
    writer.name("parent_title")
    nullableStringAdapter.toJson(writer, value.parentTitle)
    writer.name("selected_services")
    nullableListOfBusinessServiceAdapter.toJson(writer, value.selectedServices)
    writer.name("unverified_services")
    nullableListOfBusinessServiceAdapter.toJson(writer, value.unverifiedServices)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BusinessCategory)"
}
