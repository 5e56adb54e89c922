/*
 * Converts BusinessAddressData to and from JSON with Moshi. fromJson reads each key into a local,
 * rejects a JSON null for city or country, and records each optional key it sees by clearing a
 * mask bit. It then builds the object either through the primary constructor, when all eight
 * optional keys appeared, or through the cached Kotlin defaults constructor, which substitutes
 * null for the rest. toJson writes all ten properties in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * JSON adapter for [BusinessAddressData].
 */
public class BusinessAddressDataJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessAddressData>() {

    /**
     * The index of each key here is what selectName returns, so it must match the when branches
     * below and the constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city", "country", "address1",
            "address2", "address3", "alternate_en_address1", "alternate_en_address2", "flow",
            "state", "zip")

    /**
     * Used only for the required city and country.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "city")

    /**
     * Used for every optional String property, and it keeps a JSON null as a value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "address1")

    private val nullableFlowEnumAdapter: JsonAdapter<BusinessAddressData.FlowEnum?> =
            moshi.adapter<BusinessAddressData.FlowEnum?>(BusinessAddressData.FlowEnum::class.java, emptySet(), "flow")

    @Volatile
    private var constructorRef: Constructor<BusinessAddressData>? = null

    override fun fromJson(reader: JsonReader): BusinessAddressData? {
        var city: String? = null
        var country: String? = null
        var address1: String? = null
        var address2: String? = null
        var address3: String? = null
        var alternateEnAddress1: String? = null
        var alternateEnAddress2: String? = null
        var flow: BusinessAddressData.FlowEnum? = null
        var state: String? = null
        var zip: String? = null
        // Bits 2 to 9 stand for address1 through zip, the optional parameters in declaration
        // order. A set bit makes the defaults constructor use that parameter's default. Bits 0 and
        // 1 (city, country) are never touched.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    city = this.stringAdapter.fromJson(reader)
                    if (city == null) {
                        throw unexpectedNull("city", "city", reader)
                    }
                }
                1 -> {
                    country = this.stringAdapter.fromJson(reader)
                    if (country == null) {
                        throw unexpectedNull("country", "country", reader)
                    }
                }
                2 -> {
                    address1 = this.nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 even if the value was null, so an explicit null is passed as
                    // given rather than defaulted.
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    address2 = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    address3 = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    alternateEnAddress1 = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    alternateEnAddress2 = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    flow = this.nullableFlowEnumAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    state = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    zip = this.nullableStringAdapter.fromJson(reader)
                    // Clears bit 9, the last optional bit.
                    mask = mask and 0xFFFFFDFF.toInt()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFC03 is -1 with bits 2 through 9 cleared. Example:
        // {"city":"X","country":"Y","zip":"1"} leaves mask at 0xFFFFFDFF, so the else branch runs
        // and address1 through state take their null defaults.
        return if (mask == 0xFFFFFC03.toInt()) {
            // Every optional property was read, so the primary constructor can be called directly
            if (city == null) {
                // Also needed in this branch, since a full mask says nothing about the required
                // keys; the check smart-casts city to non-null.
                throw missingProperty("city", "city", reader)
            }

            if (country == null) {
                throw missingProperty("country", "country", reader)
            }

            BusinessAddressData(city = city, country = country, address1 = address1,
                    address2 = address2, address3 = address3, alternateEnAddress1 = alternateEnAddress1,
                    alternateEnAddress2 = alternateEnAddress2, flow = flow, state = state, zip = zip)
        } else {
            // Some optional properties are missing; the defaults constructor fills them in by mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BusinessAddressData>? =
                    this.constructorRef ?: BusinessAddressData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BusinessAddressData.FlowEnum::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }

            // The constructor lookup above runs before this check, so a missing city still caches
            // it.
            if (city == null) {
                throw missingProperty("city", "city", reader)
            }

            if (country == null) {
                throw missingProperty("country", "country", reader)
            }
            // The !! only narrows the declared nullable type. The mask tells the constructor which
            // parameters to default, and the trailing null fills the marker slot.
            localConstructor!!.newInstance(
                city,
                country,
                address1,
                address2,
                address3,
                alternateEnAddress1,
                alternateEnAddress2,
                flow,
                state,
                zip,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BusinessAddressData?) {
        if (value == null) {
            // Null cannot be written here; callers needing it must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Nulls for optional fields are emitted or dropped according to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("city")
        this.stringAdapter.toJson(writer, value.city)
        writer.name("country")
        this.stringAdapter.toJson(writer, value.country)
        writer.name("address1")
        this.nullableStringAdapter.toJson(writer, value.address1)
        writer.name("address2")
        this.nullableStringAdapter.toJson(writer, value.address2)
        writer.name("address3")
        this.nullableStringAdapter.toJson(writer, value.address3)
        writer.name("alternate_en_address1")
        this.nullableStringAdapter.toJson(writer, value.alternateEnAddress1)
        writer.name("alternate_en_address2")
        this.nullableStringAdapter.toJson(writer, value.alternateEnAddress2)
        writer.name("flow")
        this.nullableFlowEnumAdapter.toJson(writer, value.flow)
        writer.name("state")
        this.nullableStringAdapter.toJson(writer, value.state)
        writer.name("zip")
        this.nullableStringAdapter.toJson(writer, value.zip)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length of the appended text.
        return buildString(41) {
            append("GeneratedJsonAdapter(BusinessAddressData)")
        }
    }
}
