/*
 * Converts SearchBusinessPassport to and from a JSON object with Moshi, matching its five
 * snake_case keys through one Options table. fromJson reads keys in any order into local nullable
 * slots and ignores unknown keys. It throws when a required field is an explicit JSON null or is
 * never set. A bit mask records whether photo appeared: if it did, the primary constructor is
 * called; otherwise a reflected defaults constructor, cached in constructorRef, lets the model's
 * own default for photo apply. toJson writes all five keys in a fixed order and rejects a null
 * value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.models.SearchBusinessPassport.ClaimabilityStatusEnum
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SearchBusinessPassportJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchBusinessPassport>() {
    /**
     * Cached defaults constructor, looked up on first use; volatile so other threads see it once
     * set, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchBusinessPassport>? = null

    /**
     * Order matters: selectName returns the position in this list, so index 0 is formattedAddress,
     * 1 id, 2 name, 3 claimabilityStatus and 4 photo, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("formatted_address", "", "name", "claimability_status", "photo")

    /**
     * Shared by the three String fields; it yields null for a JSON null, which fromJson turns into
     * an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "formattedAddress")

    private val claimabilityStatusEnumAdapter: JsonAdapter<ClaimabilityStatusEnum> =
        moshi.adapter(ClaimabilityStatusEnum::class.java, emptySet(), "claimabilityStatus")

    /**
     * Typed as nullable, so a JSON null photo is accepted and stored as null instead of throwing.
     */
    private val nullablePhotoAdapter: JsonAdapter<Photo?> =
        moshi.adapter(Photo::class.java, emptySet(), "photo")

    override fun fromJson(reader: JsonReader): SearchBusinessPassport {
        var formattedAddress: String? = null
        var id: String? = null
        var name: String? = null
        var claimabilityStatus: ClaimabilityStatusEnum? = null
        var photo: Photo? = null
        // Starts with every bit set; bit 4 (0x10) stands for photo, the fifth constructor
        // parameter, and stays set while photo is absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> formattedAddress =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "formattedAddress",
                        "formatted_address",
                        reader
                    )

                1 -> id =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("", "", reader)
                2 -> name =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                3 -> claimabilityStatus =
                    claimabilityStatusEnumAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "claimabilityStatus",
                        "claimability_status",
                        reader
                    )

                4 -> {
                    // An explicit null still counts as present: the bit is cleared and null is
                    // passed on, so the default is not used.
                    photo = nullablePhotoAdapter.fromJson(reader)
                    // Clear the default bit of "photo" since it was present
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                -1 -> {
                    // Unknown keys are consumed, name and whole value including nested objects or
                    // arrays, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 and 0xffffffef gives 0xffffffef (-17), so equality means photo was read; no other bit
        // is ever cleared, so this test concerns photo alone. Required fields are checked by
        // missingProperty in both branches.
        if (mask0 == 0xffffffef.toInt()) {
            return SearchBusinessPassport(
                formattedAddress = formattedAddress ?: throw missingProperty(
                    "formattedAddress",
                    "formatted_address",
                    reader
                ),
                id = id ?: throw missingProperty("", "", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                claimabilityStatus = claimabilityStatus ?: throw missingProperty(
                    "claimabilityStatus",
                    "claimability_status",
                    reader
                ),
                photo = photo
            )
        } else {
            // Absent optional properties fall back to the constructor's default values
            val localConstructor: Constructor<SearchBusinessPassport> = this.constructorRef
                ?: SearchBusinessPassport::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ClaimabilityStatusEnum::class.java,
                    Photo::class.java,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing mask tells the defaults constructor which parameters to replace: with
            // bit 4 still set (mask -1), photo takes its default. The final null fills the marker
            // parameter slot.
            return localConstructor.newInstance(
                formattedAddress ?: throw missingProperty(
                    "formattedAddress",
                    "formatted_address",
                    reader
                ),
                id ?: throw missingProperty("", "", reader),
                name ?: throw missingProperty("name", "name", reader),
                claimabilityStatus ?: throw missingProperty(
                    "claimabilityStatus",
                    "claimability_status",
                    reader
                ),
                photo,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every key, photo included even when null; whether a null photo appears as JSON null
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SearchBusinessPassport?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("formatted_address")
        stringAdapter.toJson(writer, value.formattedAddress)
        writer.name("")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("claimability_status")
        claimabilityStatusEnumAdapter.toJson(writer, value.claimabilityStatus)
        writer.name("photo")
        nullablePhotoAdapter.toJson(writer, value.photo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchBusinessPassport)"
}
