/*
 * Converts PortfolioProjectSummaryResponse to and from a JSON object with five keys, all required.
 * fromJson reads keys in any order and skips unknown ones. It throws on an explicit null, or on
 * any absent key once the object ends. With no optional properties it always calls the primary
 * constructor directly, so no mask or reflection is needed. toJson writes the five keys in options
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PortfolioProjectSummaryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PortfolioProjectSummaryResponse>() {
    /**
     * Option index i matches when branch i in fromJson, so the key order here and the branches
     * must change together.
     */
    private val options: JsonReader.Options
    /**
     * Shared by all three String properties.
     */
    private val stringAdapter: JsonAdapter<String>
    private val booleanAdapter: JsonAdapter<Boolean>
    private val intAdapter: JsonAdapter<Int>

    init {
        val options = JsonReader.Options.of("cover_photo_id", "", "is_from_admin", "name", "photo_count")
        this.options = options

        val emptySet = emptySet<Annotation>()
        this.stringAdapter = moshi.adapter(String::class.java, emptySet, "coverPhotoId")

        this.booleanAdapter = moshi.adapter(java.lang.Boolean.TYPE, emptySet, "isFromAdmin")

        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "photoCount")
    }

    override fun toString(): String {
        // Capacity 53 is exactly the result length: 21 characters for "GeneratedJsonAdapter(", 31
        // for the class name and 1 for the closing parenthesis.
        val sb = StringBuilder(53)
        sb.append("GeneratedJsonAdapter(").append("PortfolioProjectSummaryResponse").append(')')
        val toString = sb.toString()
        return toString
    }

    /**
     * Returns a built instance or throws the exception produced by Util; a key seen twice keeps
     * the later value.
     */
    override fun fromJson(reader: JsonReader): PortfolioProjectSummaryResponse {
        reader.beginObject()
        var coverPhotoId: String? = null
        var id: String? = null
        var isFromAdmin: Boolean? = null
        var name: String? = null
        var photoCount: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    coverPhotoId = this.stringAdapter.fromJson(reader)
                    if (coverPhotoId == null) {
                        throw Util.unexpectedNull("coverPhotoId", "cover_photo_id", reader)
                    }
                }
                1 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("", "", reader)
                    }
                }
                2 -> {
                    isFromAdmin = this.booleanAdapter.fromJson(reader)
                    if (isFromAdmin == null) {
                        throw Util.unexpectedNull("isFromAdmin", "is_from_admin", reader)
                    }
                }
                3 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                4 -> {
                    photoCount = this.intAdapter.fromJson(reader)
                    if (photoCount == null) {
                        throw Util.unexpectedNull("photoCount", "photo_count", reader)
                    }
                }
            }
        }

        reader.endObject()
        // Checks run in options order, so when several keys are absent, the one reported is the
        // earliest in that list.
        if (coverPhotoId == null) {
            throw Util.missingProperty("coverPhotoId", "cover_photo_id", reader)
        }
        if (id == null) {
            throw Util.missingProperty("", "", reader)
        }
        if (isFromAdmin == null) {
            throw Util.missingProperty("isFromAdmin", "is_from_admin", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (photoCount != null) {
            // The null checks above let smart casts pass every local as a non-null value.
            return PortfolioProjectSummaryResponse(coverPhotoId, id, isFromAdmin, name, photoCount)
        }
        throw Util.missingProperty("photoCount", "photo_count", reader)
    }

    override fun toJson(writer: JsonWriter, value: PortfolioProjectSummaryResponse?) {
        val portfolioProjectSummaryResponse: PortfolioProjectSummaryResponse? = value
        // A null value is refused here; the adapter must be wrapped with nullSafe() to write JSON
        // null.
        if (portfolioProjectSummaryResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cover_photo_id")
        this.stringAdapter.toJson(writer, portfolioProjectSummaryResponse.coverPhotoId)
        writer.name("")
        this.stringAdapter.toJson(writer, portfolioProjectSummaryResponse.id)
        writer.name("is_from_admin")
        this.booleanAdapter.toJson(writer, portfolioProjectSummaryResponse.isFromAdmin)
        writer.name("name")
        this.stringAdapter.toJson(writer, portfolioProjectSummaryResponse.name)
        writer.name("photo_count")
        this.intAdapter.toJson(writer, portfolioProjectSummaryResponse.photoCount)
        writer.endObject()
    }
}
