/*
 * Reads and writes NeighborsResponse as a JSON object with four required keys: a boolean, a map of
 * photos keyed by string, a nested neighborhood and an int count. The nested neighborhood and the
 * map values are handled by adapters taken from the Moshi instance passed in. fromJson fills one
 * local per key, then builds the object after endObject. toJson writes the same four keys in a
 * fixed order.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NeighborsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NeighborsResponse>() {
    /**
     * selectName returns the position of a key in this list, and the when branches below depend on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_membership_public", "neighbor_photos",
            "neighborhood", "total_neighbor_count")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isMembershipPublic")

    /**
     * The map adapter turns each JSON member into a String key and a UserProfilePhoto value, using
     * whatever adapter Moshi provides for UserProfilePhoto.
     */
    private val mapOfStringUserProfilePhotoAdapter: JsonAdapter<Map<String, UserProfilePhoto>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    UserProfilePhoto::class.java), emptySet(), "neighborPhotos")

    /**
     * The nested object is read through the adapter registered in Moshi for HoodzNeighborhood. Its
     * own rules, that both display_name and id are required, apply inside this object.
     */
    private val hoodzNeighborhoodAdapter: JsonAdapter<HoodzNeighborhood> =
            moshi.adapter(HoodzNeighborhood::class.java, emptySet(), "neighborhood")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totalNeighborCount")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NeighborsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NeighborsResponse {
        var isMembershipPublic: Boolean? = null
        var neighborPhotos: Map<String, UserProfilePhoto>? = null
        var neighborhood: HoodzNeighborhood? = null
        var totalNeighborCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key with a JSON null value fails here, and the name it reports is the
                // Kotlin property name. Unknown keys fall through to the skipping branch, so extra
                // server fields are ignored.
                0 -> isMembershipPublic = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isMembershipPublic", "is_membership_public", reader)
                1 -> neighborPhotos = mapOfStringUserProfilePhotoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("neighborPhotos", "neighbor_photos", reader)
                2 -> neighborhood = hoodzNeighborhoodAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("neighborhood", "neighborhood", reader)
                // The count is read through the int adapter, so the JSON value must be a number
                // that can be read as an Int.
                3 -> totalNeighborCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalNeighborCount", "total_neighbor_count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each key that never appeared is reported here with missingProperty. Because the checks
        // run in argument order, only the first absent key is named.
        return NeighborsResponse(
                isMembershipPublic = isMembershipPublic ?: throw
                        Util.missingProperty("isMembershipPublic", "is_membership_public", reader),
                neighborPhotos = neighborPhotos ?: throw
                        Util.missingProperty("neighborPhotos", "neighbor_photos", reader),
                neighborhood = neighborhood ?: throw
                        Util.missingProperty("neighborhood", "neighborhood", reader),
                totalNeighborCount = totalNeighborCount ?: throw
                        Util.missingProperty("totalNeighborCount", "total_neighbor_count", reader)
        )
    }

    /**
     * The writer receives the keys in declaration order, and each value goes through the same
     * adapter that reads it.
     */
    override fun toJson(writer: JsonWriter, value_: NeighborsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_membership_public")
        booleanAdapter.toJson(writer, value_.isMembershipPublic)
        writer.name("neighbor_photos")
        mapOfStringUserProfilePhotoAdapter.toJson(writer, value_.neighborPhotos)
        writer.name("neighborhood")
        hoodzNeighborhoodAdapter.toJson(writer, value_.neighborhood)
        writer.name("total_neighbor_count")
        intAdapter.toJson(writer, value_.totalNeighborCount)
        writer.endObject()
    }
}
