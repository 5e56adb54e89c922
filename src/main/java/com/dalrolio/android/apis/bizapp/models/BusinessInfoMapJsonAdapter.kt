/*
 * Converts BusinessInfoMap to and from a JSON object with seven keys, handing each key's value to
 * an adapter for that section's type, resolved once from Moshi when the adapter is built. fromJson
 * reads keys in any order into local slots and tracks in a bit mask which of the two optional keys
 * appeared. It then builds the result either with the plain constructor or, reflectively, with
 * Kotlin's synthetic defaults constructor. toJson writes all seven keys in a fixed order, so it
 * never needs the mask.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [BusinessInfoMap].
 */
public class BusinessInfoMapJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessInfoMap>() {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson depend on this exact order; "service_area" is the JSON spelling of the
     * serviceArea property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "address",
            "location",
            "name",
            "phone",
            "website",
            "menu",
            "service_area"
    )
    /**
     * Each section adapter is looked up once here and reused for every read and write; the last
     * argument is the property name passed to Moshi's lookup.
     */
    private val businessAddressSectionAdapter: JsonAdapter<BusinessAddressSection> =
            moshi.adapter(BusinessAddressSection::class.java, emptySet(), "address")
    private val businessLocationSectionAdapter: JsonAdapter<BusinessLocationSection> =
            moshi.adapter(BusinessLocationSection::class.java, emptySet(), "location")
    private val businessNameSectionAdapter: JsonAdapter<BusinessNameSection> =
            moshi.adapter(BusinessNameSection::class.java, emptySet(), "name")
    private val businessPhoneSectionAdapter: JsonAdapter<BusinessPhoneSection> =
            moshi.adapter(BusinessPhoneSection::class.java, emptySet(), "phone")
    private val businessWebsiteSectionAdapter: JsonAdapter<BusinessWebsiteSection> =
            moshi.adapter(BusinessWebsiteSection::class.java, emptySet(), "website")
    private val nullableBusinessMenuSectionAdapter: JsonAdapter<BusinessMenuSection> =
            moshi.adapter(BusinessMenuSection::class.java, emptySet(), "menu")
    private val nullableBusinessServiceAreaSectionAdapter: JsonAdapter<BusinessServiceAreaSection?> =
            moshi.adapter(BusinessServiceAreaSection::class.java, emptySet(), "serviceArea")

    /**
     * Lazily cached defaults constructor; two threads racing to fill it would each find the same
     * constructor, so either write is acceptable.
     */
    @Volatile
    private var constructorRef: Constructor<BusinessInfoMap>? = null

    /**
     * Keys may come in any order; if a key repeats, the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): BusinessInfoMap {
        var result0: BusinessAddressSection? = null
        var result1: BusinessLocationSection? = null
        var result2: BusinessNameSection? = null
        var result3: BusinessPhoneSection? = null
        var result4: BusinessWebsiteSection? = null
        var result5: BusinessMenuSection? = null
        var result6: BusinessServiceAreaSection? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any key missing from options, so unknown keys are skipped
            // rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required section throws unexpectedNull here,
                    // while a key that never appears is reported later by missingProperty.
                    result0 = businessAddressSectionAdapter.fromJson(reader)
                    if (result0 == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                }
                1 -> {
                    result1 = businessLocationSectionAdapter.fromJson(reader)
                    if (result1 == null) {
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                }
                2 -> {
                    result2 = businessNameSectionAdapter.fromJson(reader)
                    if (result2 == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                3 -> {
                    result3 = businessPhoneSectionAdapter.fromJson(reader)
                    if (result3 == null) {
                        throw Util.unexpectedNull("phone", "phone", reader)
                    }
                }
                4 -> {
                    result4 = businessWebsiteSectionAdapter.fromJson(reader)
                    if (result4 == null) {
                        throw Util.unexpectedNull("website", "website", reader)
                    }
                }
                5 -> {
                    result5 = nullableBusinessMenuSectionAdapter.fromJson(reader)
                    // Clearing bit 5 (-1 and 0xFFFFFFDF) records that "menu" was present, even
                    // with a null value, so the default is not applied and the explicit null is
                    // kept.
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    result6 = nullableBusinessServiceAreaSectionAdapter.fromJson(reader)
                    // Clears bit 6 in the same way for "service_area".
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xFFFFFF9F only when both bits 5 and 6 were cleared, meaning both
        // optional keys appeared. In that case every argument is known and the constructor is
        // called directly. If "menu" is missing, bit 5 stays set, the mask is 0xFFFFFFBF, and the
        // reflective branch lets the synthetic constructor fill in menu's default.
        return if (mask0 == 0xFFFFFF9F.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BusinessInfoMap(
                    address = result0 ?: throw Util.missingProperty("address", "address", reader),
                    location = result1 ?: throw Util.missingProperty("location", "location", reader),
                    name = result2 ?: throw Util.missingProperty("name", "name", reader),
                    phone = result3 ?: throw Util.missingProperty("phone", "phone", reader),
                    website = result4 ?: throw Util.missingProperty("website", "website", reader),
                    menu = result5,
                    serviceArea = result6
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?: BusinessInfoMap::class.java.getDeclaredConstructor(
                    BusinessAddressSection::class.java,
                    BusinessLocationSection::class.java,
                    BusinessNameSection::class.java,
                    BusinessPhoneSection::class.java,
                    BusinessWebsiteSection::class.java,
                    BusinessMenuSection::class.java,
                    BusinessServiceAreaSection::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask is passed as the int parameter, and each bit that is still set tells the
            // synthetic constructor to ignore the passed value and use that parameter's default;
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(
                    result0 ?: throw Util.missingProperty("address", "address", reader),
                    result1 ?: throw Util.missingProperty("location", "location", reader),
                    result2 ?: throw Util.missingProperty("name", "name", reader),
                    result3 ?: throw Util.missingProperty("phone", "phone", reader),
                    result4 ?: throw Util.missingProperty("website", "website", reader),
                    result5,
                    result6,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BusinessInfoMap?) {
        if (value == null) {
            // A top-level null cannot be written by this adapter; callers must wrap it with
            // nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        businessAddressSectionAdapter.toJson(writer, value.address)
        writer.name("location")
        businessLocationSectionAdapter.toJson(writer, value.location)
        writer.name("name")
        businessNameSectionAdapter.toJson(writer, value.name)
        writer.name("phone")
        businessPhoneSectionAdapter.toJson(writer, value.phone)
        writer.name("website")
        businessWebsiteSectionAdapter.toJson(writer, value.website)
        // Optional sections are always written with their key, so a null menu is handed to its
        // adapter rather than left out.
        writer.name("menu")
        nullableBusinessMenuSectionAdapter.toJson(writer, value.menu)
        writer.name("service_area")
        nullableBusinessServiceAreaSectionAdapter.toJson(writer, value.serviceArea)
        writer.endObject()
    }

    /**
     * The capacity 37 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 15
     * for "BusinessInfoMap" and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BusinessInfoMap").append(')')
    }
}
