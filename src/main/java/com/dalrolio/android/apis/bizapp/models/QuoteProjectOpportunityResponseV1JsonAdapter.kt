/*
 * Moshi adapter that reads and writes QuoteProjectOpportunityResponseV1 as a JSON object with the
 * keys business_added_to_project and conversation_id. fromJson matches keys through the options
 * table and records in a bit mask whether conversation_id appeared. It then builds the object
 * either through the plain constructor or through the Kotlin defaults constructor, which it looks
 * up once by reflection and caches. toJson writes both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class QuoteProjectOpportunityResponseV1JsonAdapter(moshi: Moshi) : JsonAdapter<QuoteProjectOpportunityResponseV1>() {

    /**
     * Cached defaults constructor. It is volatile so that a lookup done on one thread is visible
     * to others; if two threads race, the lookup is merely repeated.
     */
    @Volatile
    private var constructorRef: Constructor<QuoteProjectOpportunityResponseV1>? = null

    /**
     * Indices 0 and 1 of this table must match the branches in fromJson, so reordering the names
     * would swap the fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("business_added_to_project", "conversation_id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "businessAddedToProject")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "conversationId")

    override fun fromJson(reader: JsonReader): QuoteProjectOpportunityResponseV1 {
        reader.beginObject()
        var businessAddedToProject: Boolean? = null
        var conversationId: String? = null
        // Bit 1 is cleared once conversation_id has been read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // fails later with missingProperty.
                    businessAddedToProject = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessAddedToProject",
                            "business_added_to_project", reader)
                }
                1 -> {
                    // An explicit null is kept and still counts as present, so null is passed on
                    // instead of the default.
                    conversationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                else -> {
                    // selectName returns -1 for names outside options, so the unknown name and its
                    // value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Bit 0 is never cleared, so mask0 equals 0xfffffffd only when conversation_id appeared.
        // For example, input with both keys turns -1 into 0xfffffffd and takes the direct path.
        if (mask0 == 0xfffffffd.toInt()) {
            return QuoteProjectOpportunityResponseV1(businessAddedToProject ?: throw Util.missingProperty("businessAddedToProject",
                    "business_added_to_project", reader), conversationId)
        } else {
            // Missing optional values are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<QuoteProjectOpportunityResponseV1> = this.constructorRef
                    ?: QuoteProjectOpportunityResponseV1::class.java.getDeclaredConstructor(Boolean::class.java,
                            String::class.java, Int::class.java, DefaultConstructorMarker::class.java)
                            .also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor which parameters to default, and the trailing
            // null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(businessAddedToProject ?: throw Util.missingProperty("businessAddedToProject",
                    "business_added_to_project", reader), conversationId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuoteProjectOpportunityResponseV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_added_to_project")
        booleanAdapter.toJson(writer, value_.businessAddedToProject)
        writer.name("conversation_id")
        nullableStringAdapter.toJson(writer, value_.conversationId)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("QuoteProjectOpportunityResponseV1").append(')') }
}
