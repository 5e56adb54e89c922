/*
 * Converts a BusinessBioData to and from JSON with four required keys. Three are strings that
 * share one String adapter. The role key goes through a RoleEnum adapter supplied by the Moshi
 * instance. Reading gathers the values in any order, skips unknown names and checks that all four
 * are present after the object closes. Writing emits bio, bio_first_name, bio_last_name and role
 * in that order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BusinessBioDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessBioData>() {
  /**
   * Indices 0 to 3 follow this order, and the when branches in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bio", "bio_first_name",
      "bio_last_name", "role")

  /**
   * This one adapter serves all three string properties. The "bio" argument names the property
   * only in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bio")

  private val roleEnumAdapter: JsonAdapter<BusinessBioData.RoleEnum> =
      moshi.adapter(BusinessBioData.RoleEnum::class.java, emptySet(), "role")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BusinessBioData").append(')') }

  override fun fromJson(reader: JsonReader): BusinessBioData {
    var bio: String? = null
    var bioFirstName: String? = null
    var bioLastName: String? = null
    var role: BusinessBioData.RoleEnum? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only a JSON null is rejected, so an empty string is kept as a valid bio.
        0 -> bio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bio", "bio", reader)
        1 -> bioFirstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bioFirstName", "bio_first_name", reader)
        2 -> bioLastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bioLastName", "bio_last_name", reader)
        // The role text is turned into a RoleEnum by the adapter Moshi supplies, so any value that
        // adapter rejects fails here.
        3 -> role = roleEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property is required, so a missing key throws here, naming both the Kotlin property
    // and the JSON key.
    return BusinessBioData(
        bio = bio ?: throw Util.missingProperty("bio", "bio", reader),
        bioFirstName = bioFirstName ?: throw Util.missingProperty("bioFirstName", "bio_first_name",
            reader),
        bioLastName = bioLastName ?: throw Util.missingProperty("bioLastName", "bio_last_name",
            reader),
        role = role ?: throw Util.missingProperty("role", "role", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BusinessBioData?) {
    // A null root is refused. Wrap the adapter with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bio")
    stringAdapter.toJson(writer, value_.bio)
    writer.name("bio_first_name")
    stringAdapter.toJson(writer, value_.bioFirstName)
    writer.name("bio_last_name")
    stringAdapter.toJson(writer, value_.bioLastName)
    writer.name("role")
    roleEnumAdapter.toJson(writer, value_.role)
    writer.endObject()
  }
}
