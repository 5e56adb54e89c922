/*
 * Converts PortfolioProjectListResponse to and from a JSON object with three required keys: a
 * photo map keyed by string, a list of project summaries, and an integer total. fromJson rejects a
 * JSON null for any key while reading and skips unknown keys. After the object ends, it rejects
 * any missing key, and only then builds the response. toJson writes the same three keys in a fixed
 * order. No key has a default, so no bit mask or reflective constructor is involved.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PortfolioProjectListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PortfolioProjectListResponse>() {
    /**
     * Indices 0, 1 and 2 from selectName pick the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("project_photo_id_map",
            "projects", "total")

    private val mapOfStringProjectPhotoAdapter: JsonAdapter<Map<String, ProjectPhoto>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            ProjectPhoto::class.java), emptySet(), "projectPhotoIdMap")

    private val listOfPortfolioProjectSummaryResponseAdapter:
            JsonAdapter<List<PortfolioProjectSummaryResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PortfolioProjectSummaryResponse::class.java), emptySet(), "projects")

    /**
     * Uses the primitive Int adapter, so a JSON null for total comes back as null and is turned
     * into an unexpectedNull error rather than becoming 0.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "total")

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("PortfolioProjectListResponse").append(')') }

    override fun fromJson(reader: JsonReader) = reader.run {
        var projectPhotoIdMap: Map<String, ProjectPhoto>? = null
        var projects: List<PortfolioProjectSummaryResponse>? = null
        var total: Int? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // A repeated key overwrites the earlier value; a null value fails immediately with
                // the Kotlin name and the JSON key.
                0 -> projectPhotoIdMap = mapOfStringProjectPhotoAdapter.fromJson(this)
                      ?:
                        throw unexpectedNull("projectPhotoIdMap", "project_photo_id_map", this)

                1 -> projects = listOfPortfolioProjectSummaryResponseAdapter.fromJson(this)
                               ?: throw unexpectedNull("projects", "projects", this)

                2 -> total = intAdapter.fromJson(this) ?:
                    throw unexpectedNull("total", "total", this)

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Checks run in this order, so an empty object {} reports project_photo_id_map as missing
        // first.
        val localProjectPhotoIdMap_ = projectPhotoIdMap
                ?: throw missingProperty("projectPhotoIdMap", "project_photo_id_map", reader)
        val localProjects_ = projects
                ?: throw missingProperty("projects", "projects", reader)
        val localTotal_ = total
                ?: throw missingProperty("total", "total", reader)

        PortfolioProjectListResponse(
            projectPhotoIdMap = localProjectPhotoIdMap_,
            projects = localProjects_,
            total = localTotal_
        )
    }

    /**
     * Rejects a null value; the map and list adapters write the nested photos and summaries
     * recursively.
     */
    override fun toJson(writer: JsonWriter, value: PortfolioProjectListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }

        writer.beginObject()
        writer.name("project_photo_id_map")
        mapOfStringProjectPhotoAdapter.toJson(writer, value.projectPhotoIdMap)
        writer.name("projects")
        listOfPortfolioProjectSummaryResponseAdapter.toJson(writer, value.projects)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
