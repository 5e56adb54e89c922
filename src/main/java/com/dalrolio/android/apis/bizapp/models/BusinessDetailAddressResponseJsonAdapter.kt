/*
 * Converts a BusinessDetailAddressResponse to and from a JSON object with two keys, handing each
 * value to a nullable adapter obtained from Moshi. fromJson records in a bit mask which keys it
 * actually saw. When both keys are present, it calls the primary constructor. Otherwise it uses
 * reflection to find the synthetic defaults constructor, caches it, and passes it the mask so that
 * missing fields take their declared defaults. toJson writes both names in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessDetailAddressResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusinessDetailAddressResponse>() {
    /**
     * The option indices 0 and 1 match the when branches in fromJson, so reordering these strings
     * would swap the fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("business_address_section", "business_location_section")

    private val nullableBusinessAddressSectionAdapter: JsonAdapter<BusinessAddressSection?> =
        moshi.adapter(BusinessAddressSection::class.java, emptySet(),
            "businessAddressSection")

    private val nullableBusinessLocationSectionAdapter: JsonAdapter<BusinessLocationSection?> =
        moshi.adapter(BusinessLocationSection::class.java, emptySet(),
            "businessLocationSection")

    @Volatile
    private var constructorRef: Constructor<BusinessDetailAddressResponse>? = null

    override fun fromJson(reader: JsonReader): BusinessDetailAddressResponse {
        // Starts with all bits set. Reading the address clears bit 0 and reading the location
        // clears bit 1, so -1 becomes 0xFFFFFFFE and then 0xFFFFFFFC once both keys are read.
        var mask0 = -1
        reader.beginObject()
        var businessAddressSection: BusinessAddressSection? = null
        var businessLocationSection: BusinessLocationSection? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped along with their values, which keeps the reader
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    businessAddressSection =
                        nullableBusinessAddressSectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFe.toInt()
                }
                1 -> {
                    businessLocationSection =
                        nullableBusinessLocationSectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFd.toInt()
                }
            }
        }
        reader.endObject()
        // This is true only when both keys appeared, even if their values were JSON null.
        if (mask0 == 0xFFFFFFFc.toInt()) {
            return BusinessDetailAddressResponse(
                businessAddressSection, businessLocationSection)
        } else {
            // Not every field was read: the synthetic constructor fills in the defaults.
            val localConstructor: Constructor<BusinessDetailAddressResponse>? =
                this.constructorRef
            // The reflective lookup runs on first use and its result is cached in the volatile
            // field; concurrent callers may repeat the lookup, but they get the same constructor.
            val constructorToUse = localConstructor ?: BusinessDetailAddressResponse::class.java.getDeclaredConstructor(
                BusinessAddressSection::class.java,
                BusinessLocationSection::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker parameter, and the mask's set bits select which
            // arguments are replaced by defaults.
            return constructorToUse.newInstance(businessAddressSection, businessLocationSection, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BusinessDetailAddressResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("business_address_section")
        nullableBusinessAddressSectionAdapter.toJson(writer, value_.businessAddressSection)
        writer.name("business_location_section")
        nullableBusinessLocationSectionAdapter.toJson(writer, value_.businessLocationSection)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("BusinessDetailAddressResponse")
            append(')')
        }
    }
}
