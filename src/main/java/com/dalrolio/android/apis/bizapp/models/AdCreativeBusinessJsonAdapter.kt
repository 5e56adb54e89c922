/*
 * Converts AdCreativeBusiness to and from a JSON object with snake_case keys. The constructor asks
 * Moshi for one adapter per field type. fromJson streams the object key by key and dispatches on
 * the index that selectName returns, storing each value in a local. toJson writes every field back
 * in a fixed order. Ten fields must be present and non-null, while id, phone and price_range may
 * be null or absent. A bit mask records which of those three were seen, and that choice picks
 * either the direct constructor or a reflective defaults constructor that is looked up once and
 * then cached.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdCreativeBusinessJsonAdapter(moshi: Moshi) : JsonAdapter<AdCreativeBusiness>() {
    /**
     * The position of each key here is the index selectName returns, so 0 is ad_type and 12 is
     * price_range. The when branches in fromJson rely on this order, so adding or reordering keys
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_type", "advertiser_status", "categories", "country", "formatted_address", "name", "rating", "rating_decimal", "review_count", "should_suppress_rating", "id", "phone", "price_range")

    /**
     * One String adapter serves all four required string fields: adType, categories, country and
     * name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adType")

    private val adCreativeAdvertiserStatusAdapter: JsonAdapter<AdCreativeAdvertiserStatus> = moshi.adapter(AdCreativeAdvertiserStatus::class.java, emptySet(), "advertiserStatus")

    private val formattedAddressAdapter: JsonAdapter<FormattedAddress> = moshi.adapter(FormattedAddress::class.java, emptySet(), "formattedAddress")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "rating")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "reviewCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "shouldSuppressRating")

    /**
     * This is kept apart from stringAdapter because id, phone and price_range accept JSON null and
     * pass it through as Kotlin null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<AdCreativeBusiness>? = null

    /**
     * Capacity 40 is exactly the length of GeneratedJsonAdapter(AdCreativeBusiness): 21 + 18 + 1
     * characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AdCreativeBusiness").append(')')
    }

    /**
     * Each local stays null until its key is read. That lets the end of the method tell a missing
     * required key (missingProperty) apart from an explicit JSON null, which throws unexpectedNull
     * at once. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): AdCreativeBusiness {
        var adType: String? = null
        var advertiserStatus: AdCreativeAdvertiserStatus? = null
        var categories: String? = null
        var country: String? = null
        var formattedAddress: FormattedAddress? = null
        var name: String? = null
        var rating: Float? = null
        var ratingDecimal: Float? = null
        var reviewCount: Int? = null
        var shouldSuppressRating: Boolean? = null
        var id: String? = null
        var phone: String? = null
        var priceRange: String? = null
        // mask0 starts with all 32 bits set. Reading id, phone or price_range clears that
        // parameter's bit (10, 11 or 12), so any bit still set tells the defaults constructor to
        // use the declared default for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any required field throws here, naming both the Kotlin
                    // property and the JSON key.
                    adType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adType", "ad_type", reader)
                }
                1 -> {
                    advertiserStatus = adCreativeAdvertiserStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advertiserStatus", "advertiser_status", reader)
                }
                2 -> {
                    categories = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "categories", reader)
                }
                3 -> {
                    country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
                }
                4 -> {
                    formattedAddress = formattedAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formattedAddress", "formatted_address", reader)
                }
                5 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                6 -> {
                    rating = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
                }
                7 -> {
                    ratingDecimal = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingDecimal", "rating_decimal", reader)
                }
                8 -> {
                    reviewCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewCount", "review_count", reader)
                }
                9 -> {
                    shouldSuppressRating = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldSuppressRating", "should_suppress_rating", reader)
                }
                10 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // 0xFFFFFBFF is -1 with bit 10 (0x400) cleared, which marks id as supplied
                    // even when its JSON value was null.
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    // Clears bit 11 (0x800) for phone.
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    priceRange = nullableStringAdapter.fromJson(reader)
                    // Clears bit 12 (0x1000) for price_range.
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
            }
        }
        // Consumes the closing brace, so the reader is left just after this object for whatever
        // reads next.
        reader.endObject()
        // 0xFFFFE3FF is -1 with bits 10, 11 and 12 cleared (0x1C00), which happens only when all
        // three optional keys appeared. Then every argument is known and the constructor is called
        // without reflection. For example, a payload with id and phone but no price_range leaves
        // mask0 at 0xFFFFF3FF and takes the reflective path.
        return if (mask0 == 0xFFFFE3FF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AdCreativeBusiness(
                adType = adType ?: throw Util.missingProperty("adType", "ad_type", reader),
                advertiserStatus = advertiserStatus ?: throw Util.missingProperty("advertiserStatus", "advertiser_status", reader),
                categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                formattedAddress = formattedAddress ?: throw Util.missingProperty("formattedAddress",
                        "formatted_address", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
                ratingDecimal = ratingDecimal ?: throw Util.missingProperty("ratingDecimal", "rating_decimal", reader),
                reviewCount = reviewCount ?: throw Util.missingProperty("reviewCount", "review_count", reader),
                shouldSuppressRating = shouldSuppressRating ?: throw Util.missingProperty("shouldSuppressRating",
                        "should_suppress_rating", reader),
                id = id,
                phone = phone,
                priceRange = priceRange
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AdCreativeBusiness> = this.constructorRef
                ?: AdCreativeBusiness::class.java.getDeclaredConstructor(String::class.java,
                        AdCreativeAdvertiserStatus::class.java, String::class.java, String::class.java,
                        FormattedAddress::class.java, String::class.java, Float::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments mirror the looked-up parameter types: the 13 values, then mask0 with
            // its set bits naming the absent optional fields, then null in the
            // DEFAULT_CONSTRUCTOR_MARKER slot. Required values are checked first, so a missing one
            // throws missingProperty before the constructor runs. Exceptions raised inside the
            // constructor arrive wrapped in InvocationTargetException, as with any reflective
            // call.
            localConstructor.newInstance(
                adType ?: throw Util.missingProperty("adType", "ad_type", reader),
                advertiserStatus ?: throw Util.missingProperty("advertiserStatus", "advertiser_status", reader),
                categories ?: throw Util.missingProperty("categories", "categories", reader),
                country ?: throw Util.missingProperty("country", "country", reader),
                formattedAddress ?: throw Util.missingProperty("formattedAddress",
                        "formatted_address", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                rating ?: throw Util.missingProperty("rating", "rating", reader),
                ratingDecimal ?: throw Util.missingProperty("ratingDecimal", "rating_decimal", reader),
                reviewCount ?: throw Util.missingProperty("reviewCount", "review_count", reader),
                shouldSuppressRating ?: throw Util.missingProperty("shouldSuppressRating",
                        "should_suppress_rating", reader),
                id,
                phone,
                priceRange,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 13 keys in the same order as options. A null id, phone or price_range is handed
     * to the writer as null, and the writer's serializeNulls setting decides whether that pair
     * appears in the output.
     */
    override fun toJson(writer: JsonWriter, value_: AdCreativeBusiness?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_type")
        stringAdapter.toJson(writer, value_.adType)
        writer.name("advertiser_status")
        adCreativeAdvertiserStatusAdapter.toJson(writer, value_.advertiserStatus)
        writer.name("categories")
        stringAdapter.toJson(writer, value_.categories)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("formatted_address")
        formattedAddressAdapter.toJson(writer, value_.formattedAddress)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rating")
        floatAdapter.toJson(writer, value_.rating)
        writer.name("rating_decimal")
        floatAdapter.toJson(writer, value_.ratingDecimal)
        writer.name("review_count")
        intAdapter.toJson(writer, value_.reviewCount)
        writer.name("should_suppress_rating")
        booleanAdapter.toJson(writer, value_.shouldSuppressRating)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("price_range")
        nullableStringAdapter.toJson(writer, value_.priceRange)
        writer.endObject()
    }
}
