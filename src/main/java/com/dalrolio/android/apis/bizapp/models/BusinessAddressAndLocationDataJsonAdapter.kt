/*
 * Converts BusinessAddressAndLocationData to and from JSON with Moshi. fromJson reads the object
 * once. It matches each key through options into a local per property, and it throws at once when
 * a required property holds a JSON null. It also clears one bit of mask for each optional property
 * it meets. After the object closes, a mask with every optional bit cleared picks the primary
 * constructor. Any other mask picks the Kotlin defaults constructor, which is looked up by
 * reflection once and cached in constructorRef, and which fills the properties never read with
 * their declared defaults. toJson writes all fifteen properties back in one fixed order under the
 * same JSON names.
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
 * JSON adapter for [BusinessAddressAndLocationData].
 */
public class BusinessAddressAndLocationDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<BusinessAddressAndLocationData>() {
    /**
     * The order of these keys fixes the index that selectName returns, so it must stay in step
     * with the when branches in fromJson and with the parameter order of both constructors. A key
     * not listed here comes back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city", "country", "accuracy",
            "latitude", "longitude", "address1", "address2", "address3", "alternate_en_address1",
            "alternate_en_address2", "flow", "state", "zip", "comments", "display")

    /**
     * Shared by city and country, the two required String properties. A null read through it is
     * reported with unexpectedNull rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "city")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
            emptySet(), "accuracy")

    /**
     * Shared by every optional String property. Unlike the required ones, a JSON null read here is
     * kept, and it still clears that property's mask bit.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "address1")

    private val nullableFlowEnumAdapter: JsonAdapter<BusinessAddressAndLocationData.FlowEnum?> =
            moshi.adapter<BusinessAddressAndLocationData.FlowEnum?>(BusinessAddressAndLocationData.FlowEnum::class.java, emptySet(), "flow")

    @Volatile
    private var constructorRef: Constructor<BusinessAddressAndLocationData>? = null

    override fun fromJson(reader: JsonReader): BusinessAddressAndLocationData? {
        var city: String? = null
        var country: String? = null
        var accuracy: Double? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var address1: String? = null
        var address2: String? = null
        var address3: String? = null
        var alternateEnAddress1: String? = null
        var alternateEnAddress2: String? = null
        var flow: BusinessAddressAndLocationData.FlowEnum? = null
        var state: String? = null
        var zip: String? = null
        var comments: String? = null
        var display: String? = null
        // Starts with all 32 bits set. Bit n stands for constructor parameter n, and a bit still
        // set tells the defaults constructor to use that parameter's default. Only bits 5 to 14,
        // the optional properties address1 to display, are ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key: both its name and its value are skipped so the reader lands
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence in the
                    // object wins.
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
                    accuracy = this.doubleAdapter.fromJson(reader)
                    if (accuracy == null) {
                        throw unexpectedNull("accuracy", "accuracy", reader)
                    }
                }
                3 -> {
                    latitude = this.doubleAdapter.fromJson(reader)
                    if (latitude == null) {
                        throw unexpectedNull("latitude", "latitude", reader)
                    }
                }
                4 -> {
                    longitude = this.doubleAdapter.fromJson(reader)
                    if (longitude == null) {
                        throw unexpectedNull("longitude", "longitude", reader)
                    }
                }
                5 -> {
                    address1 = this.nullableStringAdapter.fromJson(reader)
                    // 0xFFFFFFDF has only bit 5 clear, so this marks parameter 5, address1, as
                    // supplied even when its JSON value was null. A repeated key clears the same
                    // bit again with no further effect.
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    address2 = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    address3 = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    alternateEnAddress1 = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    alternateEnAddress2 = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    flow = this.nullableFlowEnumAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    state = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    zip = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    comments = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    display = this.nullableStringAdapter.fromJson(reader)
                    // 0xFFFFBFFF clears bit 14 for display, the last property parameter before the
                    // mask argument.
                    mask = mask and 0xFFFFBFFF.toInt()
                }
            }
        }

        // The required checks come after the object is closed, so every key has been seen before
        // one is reported missing.
        reader.endObject()

        // 0xFFFF801F is -1 with bits 5 through 14 cleared, and mask reaches it only when all ten
        // optional keys appeared. Example: a body with just city, country, the three doubles and
        // zip leaves mask at 0xFFFFEFFF, so the else branch runs.
        return if (mask == 0xFFFF801F.toInt()) {
            // Every optional property was read, so the primary constructor can be called directly
            if (city == null) {
                // These checks report an absent required key and let the compiler smart-cast the
                // locals to non-null. The mask never tracks required properties, so a full mask
                // does not prove that they were present.
                throw missingProperty("city", "city", reader)
            }
            if (country == null) {
                throw missingProperty("country", "country", reader)
            }
            if (accuracy == null) {
                throw missingProperty("accuracy", "accuracy", reader)
            }
            if (latitude == null) {
                throw missingProperty("latitude", "latitude", reader)
            }
            if (longitude == null) {
                throw missingProperty("longitude", "longitude", reader)
            }
            BusinessAddressAndLocationData(city = city, country = country,
                    accuracy = accuracy.toDouble(), latitude = latitude.toDouble(),
                    longitude = longitude.toDouble(), address1 = address1, address2 = address2,
                    address3 = address3, alternateEnAddress1 = alternateEnAddress1,
                    alternateEnAddress2 = alternateEnAddress2, flow = flow, state = state,
                    zip = zip, comments = comments, display = display)
        } else {
            // Some optional properties are missing; the defaults constructor fills them in by mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BusinessAddressAndLocationData>? =
                    this.constructorRef ?: BusinessAddressAndLocationData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BusinessAddressAndLocationData.FlowEnum::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }

            // The lookup above asks for the fifteen property types in declaration order plus an
            // int mask and the marker type, and getDeclaredConstructor throws if no such
            // constructor exists. It runs before these checks, so a body missing a required key
            // still fills the cache.
            if (city == null) {
                throw missingProperty("city", "city", reader)
            }

            if (country == null) {
                throw missingProperty("country", "country", reader)
            }

            if (accuracy == null) {
                throw missingProperty("accuracy", "accuracy", reader)
            }

            if (latitude == null) {
                throw missingProperty("latitude", "latitude", reader)
            }

            if (longitude == null) {
                throw missingProperty("longitude", "longitude", reader)
            }

            // The !! only narrows the declared nullable type, because the elvis above yields
            // either the cached or a newly found constructor. Parameters whose mask bit is still
            // set receive their defaults, and the trailing null fills the marker slot. Exceptions
            // thrown inside the constructor arrive wrapped in InvocationTargetException.
            localConstructor!!.newInstance(
                    city, country, accuracy.toDouble(), latitude.toDouble(), longitude.toDouble(),
                    address1, address2, address3, alternateEnAddress1, alternateEnAddress2, flow,
                    state, zip, comments, display, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BusinessAddressAndLocationData?) {
        // This adapter rejects null instead of writing a JSON null, so a nullable value must go
        // through an adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written on every call, in the same order as options. Whether the
        // optional nulls appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("city")
        this.stringAdapter.toJson(writer, value.city)
        writer.name("country")
        this.stringAdapter.toJson(writer, value.country)
        writer.name("accuracy")
        this.doubleAdapter.toJson(writer, value.accuracy)
        writer.name("latitude")
        this.doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        this.doubleAdapter.toJson(writer, value.longitude)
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
        writer.name("comments")
        this.nullableStringAdapter.toJson(writer, value.comments)
        writer.name("display")
        this.nullableStringAdapter.toJson(writer, value.display)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is the exact length of the text appended below, so the builder never has to grow.
        return buildString(52) {
            append("GeneratedJsonAdapter(BusinessAddressAndLocationData)")
        }
    }
}
