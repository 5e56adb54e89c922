/*
 * Converts ProjectReorderingBody to and from a JSON object through Moshi, handing the project_ids
 * array to a List<String> adapter that is fetched from the Moshi instance once, at construction.
 * Reading keeps the field in a nullable local and skips unknown names. It builds the model only
 * after the object closes, so a project_ids that is missing or explicitly null fails with a Moshi
 * data exception instead of producing an object.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProjectReorderingBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectReorderingBody>() {
  override fun toString(): String = "GeneratedJsonAdapter(ProjectReorderingBody)"

  /**
   * selectName returns 0 for this name and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("project_ids")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "projectIds")

  public override fun fromJson(reader: JsonReader): ProjectReorderingBody {
    reader.beginObject()
    var projectIds: List<String>? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          projectIds = listOfStringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("projectIds", "project_ids", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProjectReorderingBody(
            projectIds = projectIds ?: throw Util.missingProperty("projectIds", "project_ids", reader)
          )
  }

  public override fun toJson(writer: JsonWriter, value_: ProjectReorderingBody?) {
    if (value_ == null) {
      // Null values are refused here; wrapping the adapter with nullSafe makes it write a JSON
      // null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("project_ids")
    listOfStringAdapter.toJson(writer, value_.projectIds)
    writer.endObject()
  }
}
