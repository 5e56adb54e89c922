/*
 * Converts JSON objects with keys drafts, project_photo_id_map and total to and from
 * PortfolioDraftListResponse, delegating each value to an adapter obtained from Moshi at
 * construction. fromJson reads keys in any order into locals and builds the response only after
 * the object ends, so all three keys must be present and non-null. toJson writes the three keys in
 * a fixed order through the same adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.jsonwriting.IntValueWriter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PortfolioDraftListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PortfolioDraftListResponse>() {
    /**
     * selectName returns a key's index in this list (drafts 0, project_photo_id_map 1, total 2) or
     * -1, so this order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("drafts", "project_photo_id_map", "total")
    private val listOfPortfolioDraftSummaryResponseAdapter: JsonAdapter<List<PortfolioDraftSummaryResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PortfolioDraftSummaryResponse::class.java
            ), emptySet(), "drafts"
        )
    private val mapOfStringProjectPhotoAdapter: JsonAdapter<Map<String, ProjectPhoto>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                ProjectPhoto::class.java
            ), emptySet(), "projectPhotoIdMap"
        )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

    override fun toString(): String {
        // 48 is the exact result length: 21 characters of prefix, 26 for the class name and 1 for
        // the closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("PortfolioDraftListResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PortfolioDraftListResponse {
        reader.beginObject()
        var drafts: List<PortfolioDraftSummaryResponse>? = null
        var projectPhotoIdMap: Map<String, ProjectPhoto>? = null
        var total: Int? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key not in options is skipped
            // together with its value, so extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once with unexpectedNull, while an
                    // absent key is caught later by missingProperty.
                    drafts = listOfPortfolioDraftSummaryResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("drafts", "drafts", reader)
                }
                1 -> {
                    projectPhotoIdMap = mapOfStringProjectPhotoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "projectPhotoIdMap", "project_photo_id_map",
                            reader
                        )
                }
                2 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                }
            }
        }
        reader.endObject()
        // Presence checks run only after endObject, so required keys may appear anywhere in the
        // object.
        return PortfolioDraftListResponse(
            drafts = drafts ?: throw Util.missingProperty("drafts", "drafts", reader),
            projectPhotoIdMap = projectPhotoIdMap ?: throw Util.missingProperty(
                "projectPhotoIdMap",
                "project_photo_id_map", reader
            ),
            total = total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PortfolioDraftListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("drafts")
        listOfPortfolioDraftSummaryResponseAdapter.toJson(writer, value_.drafts)
        writer.name("project_photo_id_map")
        mapOfStringProjectPhotoAdapter.toJson(writer, value_.projectPhotoIdMap)
        writer.name("total")
        IntValueWriter.write(value_.total, intAdapter, writer)
    }
}
