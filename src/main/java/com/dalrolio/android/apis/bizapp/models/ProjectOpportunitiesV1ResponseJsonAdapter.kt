/*
 * Reads and writes the JSON object that carries a project_opportunities array. One delegate
 * adapter, obtained from Moshi for List<ProjectOpportunity>, decodes and encodes the whole array,
 * so each element is handled by whatever adapter Moshi supplies for ProjectOpportunity. Other keys
 * in the object are skipped on input and are never written on output.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class ProjectOpportunitiesV1ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectOpportunitiesV1Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("project_opportunities")

    /**
     * The parameterized List type makes Moshi build a collection adapter that delegates each
     * element to the ProjectOpportunity adapter.
     */
    private val listOfProjectOpportunityAdapter: JsonAdapter<List<ProjectOpportunity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProjectOpportunity::class.java),
            emptySet(), "projectOpportunities")

    /**
     * Capacity 52 is 21 characters for the prefix, 30 for the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ProjectOpportunitiesV1Response").append(')')
    }

    public override fun fromJson(reader: JsonReader): ProjectOpportunitiesV1Response {
        var projectOpportunities: List<ProjectOpportunity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array decodes to an empty list and is accepted; only a JSON null or
                    // an absent key is rejected.
                    projectOpportunities = listOfProjectOpportunityAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("projectOpportunities", "project_opportunities", reader)
                }
            }
        }
        reader.endObject()
        return ProjectOpportunitiesV1Response(
            projectOpportunities = projectOpportunities ?:
                    throw Util.missingProperty("projectOpportunities", "project_opportunities", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ProjectOpportunitiesV1Response?) {
        // A null response is rejected outright; writing one requires the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("project_opportunities")
        listOfProjectOpportunityAdapter.toJson(writer, value_.projectOpportunities)
        writer.endObject()
    }
}
