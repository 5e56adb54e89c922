/*
 * Converts BusinessMenuPhotosResponse to and from a JSON object holding one menus array. It uses
 * Moshi's List adapter for BusinessMenuPhoto, which passes each element to the adapter for that
 * type. fromJson skips any other key and requires menus to be present and non-null. An empty array
 * is accepted and gives an empty list. toJson writes menus back as the only key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [BusinessMenuPhotosResponse].
 */

public class BusinessMenuPhotosResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessMenuPhotosResponse>() {
    private val options = JsonReader.Options.of("menus")
    private val listOfBusinessMenuPhotoAdapter = moshi.adapter<List<BusinessMenuPhoto>>(Types.newParameterizedType(List::class.java, BusinessMenuPhoto::class.java), emptySet(), "menus")

    override fun fromJson(reader: JsonReader): BusinessMenuPhotosResponse {
        var menus: List<BusinessMenuPhoto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    menus = listOfBusinessMenuPhotoAdapter.fromJson(reader)
                    // A JSON null for menus fails at once. An absent key fails with
                    // missingProperty after the object ends.
                    if (menus == null) throw Util.unexpectedNull("menus", "menus", reader)
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return BusinessMenuPhotosResponse(menus ?: throw Util.missingProperty("menus", "menus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BusinessMenuPhotosResponse?) {
        // Null input throws instead of being written. nullSafe() gives an adapter that writes JSON
        // null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("menus")
        listOfBusinessMenuPhotoAdapter.toJson(writer, value.menus)
        writer.endObject()
    }

    /**
     * 48 = a 21-character prefix, a 26-character class name and 1 parenthesis.
     */
    override public fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("BusinessMenuPhotosResponse").append(')')
        }
}
