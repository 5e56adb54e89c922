/*
 * Converts Project values to and from JSON objects through Moshi, mapping five snake_case keys
 * onto the Kotlin properties. The constructor asks the given Moshi instance for one delegate
 * adapter per property type, once, and both directions reuse them. fromJson reads keys in any
 * order into local nullable holders and builds the Project only after the whole object is
 * consumed. toJson writes the same five keys in a fixed order. All five properties are required
 * and non-null both when reading and when writing.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class ProjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Project>() {
    /**
     * selectName returns the index of the matched key in this list, so the order here must match
     * the numbered branches in fromJson; a key that is not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("business_ids", "id",
            "project_description", "time_created", "user")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "businessIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val projectDescriptionAdapter: JsonAdapter<ProjectDescription> =
            moshi.adapter(ProjectDescription::class.java, emptySet(), "projectDescription")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "timeCreated")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    /**
     * The capacity 29 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 7 for "Project" and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Project").append(')')
    }

    public override fun fromJson(reader: JsonReader): Project {
        var businessIds: List<String>? = null
        var id: String? = null
        var projectDescription: ProjectDescription? = null
        var timeCreated: Int? = null
        var user: User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their whole value, including nested objects
                    // or arrays, so extra fields in the payload are ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required key fails at once, while a repeated key simply
                    // overwrites the earlier value.
                    businessIds = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("businessIds", "business_ids", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    projectDescription = projectDescriptionAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("projectDescription", "project_description", reader)
                }
                3 -> {
                    timeCreated = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("timeCreated", "time_created", reader)
                }
                4 -> {
                    user = userAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("user", "user", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its holder null, so the error for the first missing
        // property in declaration order is thrown here, after endObject has already run.
        return Project(
            businessIds = businessIds ?: throw Util.missingProperty("businessIds", "business_ids", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            projectDescription = projectDescription ?: throw Util.missingProperty("projectDescription", "project_description", reader),
            timeCreated = timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Project?) {
        // This adapter itself rejects a null Project; callers that need to write null must use the
        // nullSafe() wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_ids")
        listOfStringAdapter.toJson(writer, value_.businessIds)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("project_description")
        projectDescriptionAdapter.toJson(writer, value_.projectDescription)
        writer.name("time_created")
        intAdapter.toJson(writer, value_.timeCreated)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
