/*
 * Converts ProjectDescription to and from a JSON object with four required keys and four optional
 * string keys. fromJson reads keys in any order into locals, skips unknown ones, and records in a
 * bit mask which optional keys were present. When all four were present, it calls the primary
 * constructor. Otherwise it uses the Kotlin default-argument constructor, looked up by reflection
 * on first need and cached in constructorRef, so absent keys get the class defaults. toJson writes
 * all eight keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectDescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectDescription>() {
    /**
     * Positions here are the indexes that selectName returns; the optional keys sit at 4 to 7,
     * which line up with the mask bits 0x10 to 0x80.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "attachments", "availabilities", "description", "title",
        "communication_preference", "snippet", "urgency", "zip_code"
    )
    private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Attachment::class.java), emptySet(), "attachments"
    )
    private val listOfProjectAvailabilityRangeAdapter: JsonAdapter<List<ProjectAvailabilityRange>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProjectAvailabilityRange::class.java), emptySet(), "availabilities"
    )
    /**
     * Shared by description and title; both reject a JSON null in fromJson.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    /**
     * Shared by the four optional strings, whose null results are kept as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "communicationPreference")
    @Volatile private var constructorRef: Constructor<ProjectDescription>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProjectDescription)"

    override fun fromJson(reader: JsonReader): ProjectDescription {
        reader.beginObject()
        var attachments: List<Attachment>? = null
        var availabilities: List<ProjectAvailabilityRange>? = null
        var description: String? = null
        var title: String? = null
        var communicationPreference: String? = null
        var snippet: String? = null
        var urgency: String? = null
        var zipCode: String? = null
        // Starts with every bit set; each optional key read clears its own bit, and the required
        // keys never touch the mask.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A required key given as JSON null throws here, rather than at the
                // missing-property check after the loop.
                0 -> attachments = listOfAttachmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                1 -> availabilities = listOfProjectAvailabilityRangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availabilities", "availabilities", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> { communicationPreference = nullableStringAdapter.fromJson(reader); mask = mask and 0x00000010.inv() }
                5 -> { snippet = nullableStringAdapter.fromJson(reader); mask = mask and 0x00000020.inv() }
                6 -> { urgency = nullableStringAdapter.fromJson(reader); mask = mask and 0x00000040.inv() }
                7 -> { zipCode = nullableStringAdapter.fromJson(reader); mask = mask and 0x00000080.inv() }
            }
        }
        reader.endObject()
        // Every optional value was read, so no defaults are needed
        if (mask == 0x000000F0.inv()) {
            return ProjectDescription(
                attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
                availabilities ?: throw Util.missingProperty("availabilities", "availabilities", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                communicationPreference, snippet, urgency, zipCode
            )
        }
        // Eight field types, then the int mask, then the marker type, matching the argument list
        // passed to newInstance.
        val localConstructor = constructorRef ?: (ProjectDescription::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
        ) as Constructor<ProjectDescription>).also { constructorRef = it }
        // With snippet alone present, bits 0x10, 0x40 and 0x80 stay set, so Kotlin substitutes
        // defaults for communicationPreference, urgency and zipCode and keeps the snippet that was
        // read; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
            availabilities ?: throw Util.missingProperty("availabilities", "availabilities", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            communicationPreference, snippet, urgency, zipCode, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: ProjectDescription?) {
        // Null input is refused; callers that need null support must wrap this adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("attachments"); listOfAttachmentAdapter.toJson(writer, value.attachments)
        writer.name("availabilities"); listOfProjectAvailabilityRangeAdapter.toJson(writer, value.availabilities)
        writer.name("description"); stringAdapter.toJson(writer, value.description)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("communication_preference"); nullableStringAdapter.toJson(writer, value.communicationPreference)
        writer.name("snippet"); nullableStringAdapter.toJson(writer, value.snippet)
        writer.name("urgency"); nullableStringAdapter.toJson(writer, value.urgency)
        writer.name("zip_code"); nullableStringAdapter.toJson(writer, value.zipCode)
        writer.endObject()
    }
}
