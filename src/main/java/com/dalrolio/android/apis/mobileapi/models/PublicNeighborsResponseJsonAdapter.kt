/*
 * Reads and writes PublicNeighborsResponse as a JSON object with three required keys: an int
 * count, a list of BasicUserInfo and a map of photos keyed by string. fromJson keeps a nullable
 * local for each key, skips keys it does not know, and after endObject rejects any key that was
 * absent. toJson writes all three keys in the same order as the options list.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PublicNeighborsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PublicNeighborsResponse>() {
    /**
     * The indices 0 to 2 that selectName returns follow this order. Adding a key here means adding
     * a when branch with the matching number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("public_neighbors_count",
            "public_neighbors_list", "public_neighbors_photos")

    /**
     * The count is read independently of the list, so nothing here checks that it equals the
     * list's size.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "publicNeighborsCount")

    /**
     * Each list element is read through the adapter that Moshi supplies for BasicUserInfo. An
     * empty JSON array is accepted and gives an empty list.
     */
    private val listOfBasicUserInfoAdapter: JsonAdapter<List<BasicUserInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BasicUserInfo::class.java), emptySet(),
                    "publicNeighborsList")

    private val mapOfStringUserProfilePhotoAdapter: JsonAdapter<Map<String, UserProfilePhoto>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    UserProfilePhoto::class.java), emptySet(), "publicNeighborsPhotos")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PublicNeighborsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PublicNeighborsResponse {
        var publicNeighborsCount: Int? = null
        var publicNeighborsList: List<BasicUserInfo>? = null
        var publicNeighborsPhotos: Map<String, UserProfilePhoto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for any of the three keys throws unexpectedNull here, while the
                // reader is still inside the object.
                0 -> publicNeighborsCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("publicNeighborsCount", "public_neighbors_count", reader)
                1 -> publicNeighborsList = listOfBasicUserInfoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("publicNeighborsList", "public_neighbors_list", reader)
                2 -> publicNeighborsPhotos = mapOfStringUserProfilePhotoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("publicNeighborsPhotos", "public_neighbors_photos", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and then its value are both skipped, so the reader lands on the
                    // next key. Nested values of any depth are skipped as a single unit.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only detected here. For example, {"public_neighbors_count":2} fails on
        // publicNeighborsList, the first missing argument.
        return PublicNeighborsResponse(
                publicNeighborsCount = publicNeighborsCount ?: throw
                        Util.missingProperty("publicNeighborsCount", "public_neighbors_count", reader),
                publicNeighborsList = publicNeighborsList ?: throw
                        Util.missingProperty("publicNeighborsList", "public_neighbors_list", reader),
                publicNeighborsPhotos = publicNeighborsPhotos ?: throw
                        Util.missingProperty("publicNeighborsPhotos", "public_neighbors_photos", reader)
        )
    }

    /**
     * A null value_ throws rather than writing JSON null. The three fields are written through the
     * same adapters that read them.
     */
    override fun toJson(writer: JsonWriter, value_: PublicNeighborsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("public_neighbors_count")
        intAdapter.toJson(writer, value_.publicNeighborsCount)
        writer.name("public_neighbors_list")
        listOfBasicUserInfoAdapter.toJson(writer, value_.publicNeighborsList)
        writer.name("public_neighbors_photos")
        mapOfStringUserProfilePhotoAdapter.toJson(writer, value_.publicNeighborsPhotos)
        writer.endObject()
    }
}
