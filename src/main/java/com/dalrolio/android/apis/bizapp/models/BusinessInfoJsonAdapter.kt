/*
 * Converts BusinessInfo objects to and from JSON objects using Moshi, mapping snake_case JSON keys
 * to Kotlin properties. fromJson matches each key to an index in a fixed name table and hands the
 * value to a per-type delegate adapter. It gathers the values in local variables and builds the
 * object at the end. An integer bit mask records which optional keys were present: if all were
 * present it calls the primary constructor, otherwise a synthetic default-arguments constructor,
 * looked up once by reflection and cached. toJson writes all 21 keys in the same order as the name
 * table.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class BusinessInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessInfo>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match on, and for the optional keys (indices 12 to 20) it is also the
     * mask bit cleared. Reordering or inserting names shifts both, so the branches and the masks
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "alias", "country", "currency_code", "formatted_address",
        "ga_categories_dimensions", "id", "name", "opportunities_count",
        "rating", "rating_decimal", "review_count",
        "unread_message_count", "city", "closure_state",
        "formatted_city", "formatted_phone", "needs_attention_lead_count",
        "photo", "review_solicitation_status", "timezone",
        "unread_lead_count"
    )

    /**
     * A single delegate serves every non-null String property, so the last argument names only the
     * first property that uses it. The same sharing applies to the Int, Float and nullable
     * adapters below.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "alias")
    private val googleAnalyticsCategoryDimensionsAdapter = moshi.adapter<GoogleAnalyticsCategoryDimensions>(
        GoogleAnalyticsCategoryDimensions::class.java, emptySet(), "gaCategoriesDimensions"
    )
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "opportunitiesCount")
    private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(), "rating")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "city")
    private val nullableBusinessClosureDataAdapter = moshi.adapter<BusinessClosureData?>(
        BusinessClosureData::class.java, emptySet(), "closureState"
    )
    /**
     * Int::class.javaObjectType requests the boxed Integer adapter so that a JSON null can be
     * returned as a Kotlin null. intAdapter above uses the primitive int type instead.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "needsAttentionLeadCount")
    private val nullablePhotoAdapter = moshi.adapter<Photo?>(Photo::class.java, emptySet(), "photo")
    private val nullableBusinessReviewSolicitationStatusAdapter = moshi.adapter<BusinessReviewSolicitationStatus?>(
        BusinessReviewSolicitationStatus::class.java, emptySet(), "reviewSolicitationStatus"
    )

    /**
     * Set lazily on the first decode that lacks an optional key. Two threads decoding at the same
     * moment may each do the reflective lookup, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BusinessInfo>? = null

    /**
     * Reads one JSON object in a single pass. A required key that arrives as null fails at once
     * with unexpectedNull, while a required key that never arrives fails only after the closing
     * brace, with missingProperty.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BusinessInfo {
        reader.beginObject()
        // Each optional property that is read clears its bit in this mask.
        var mask0 = -1

        // Every local starts as null, so after the loop a null required local means its key was
        // absent. For optional locals, presence is tracked only by mask0, because null is also a
        // legal value for them.
        var alias: String? = null
        var country: String? = null
        var currencyCode: String? = null
        var formattedAddress: String? = null
        var gaCategoriesDimensions: GoogleAnalyticsCategoryDimensions? = null
        var id: String? = null
        var name: String? = null
        var opportunitiesCount: Int? = null
        var rating: Float? = null
        var ratingDecimal: Float? = null
        var reviewCount: Int? = null
        var unreadMessageCount: Int? = null
        var city: String? = null
        var closureState: BusinessClosureData? = null
        var formattedCity: String? = null
        var formattedPhone: String? = null
        var needsAttentionLeadCount: Int? = null
        var photo: Photo? = null
        var reviewSolicitationStatus: BusinessReviewSolicitationStatus? = null
        var timezone: String? = null
        var unreadLeadCount: Int? = null

        // If a key appears twice, the later value overwrites the earlier one. For optional keys,
        // the bit stays cleared.
        while (reader.hasNext()) {
            // selectName returns the index of the key in options, or -1 for a key not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, including any nested object or
                    // array, are consumed so that the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The elvis turns a null result from the delegate into a JsonDataException
                    // naming both the Kotlin property and the JSON key.
                    alias = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("alias", "alias", reader)
                }
                1 -> {
                    country = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("country", "country", reader)
                }
                2 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currencyCode", "currency_code", reader)
                }
                3 -> {
                    formattedAddress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("formattedAddress", "formatted_address", reader)
                }
                4 -> {
                    gaCategoriesDimensions = googleAnalyticsCategoryDimensionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gaCategoriesDimensions", "ga_categories_dimensions", reader)
                }
                5 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                6 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                7 -> {
                    opportunitiesCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("opportunitiesCount", "opportunities_count", reader)
                }
                8 -> {
                    rating = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rating", "rating", reader)
                }
                9 -> {
                    ratingDecimal = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ratingDecimal", "rating_decimal", reader)
                }
                10 -> {
                    reviewCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reviewCount", "review_count", reader)
                }
                11 -> {
                    unreadMessageCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unreadMessageCount", "unread_message_count", reader)
                }
                12 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    // An optional key's mask bit equals its options index. Index 12 clears bit 12
                    // (0x1000), for example, and this happens even when the JSON value is null, so
                    // an explicit null is passed through rather than replaced by the default.
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    closureState = nullableBusinessClosureDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    formattedCity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    formattedPhone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    needsAttentionLeadCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    photo = nullablePhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    reviewSolicitationStatus = nullableBusinessReviewSolicitationStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    unreadLeadCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
            }
        }
        // Consumes the closing brace. The required-value checks below run only after this, so a
        // missing key is reported once the object has been read.
        reader.endObject()

        // All optional properties were present: use the primary constructor.
        if (mask0 == 0xFFE00FFF.toInt()) {
            // Reached only when mask0 equals -1 with bits 12 to 20 cleared (0x001FF000, nine
            // bits), meaning every optional key appeared. The optional values go straight in,
            // nulls included.
            return BusinessInfo(
                alias = alias ?: throw Util.missingProperty("alias", "alias", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currency_code", reader),
                formattedAddress = formattedAddress ?: throw Util.missingProperty("formattedAddress", "formatted_address", reader),
                gaCategoriesDimensions = gaCategoriesDimensions ?: throw Util.missingProperty("gaCategoriesDimensions", "ga_categories_dimensions", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                opportunitiesCount = opportunitiesCount ?: throw Util.missingProperty("opportunitiesCount", "opportunities_count", reader),
                rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
                ratingDecimal = ratingDecimal ?: throw Util.missingProperty("ratingDecimal", "rating_decimal", reader),
                reviewCount = reviewCount ?: throw Util.missingProperty("reviewCount", "review_count", reader),
                unreadMessageCount = unreadMessageCount ?: throw Util.missingProperty("unreadMessageCount", "unread_message_count", reader),
                city = city,
                closureState = closureState,
                formattedCity = formattedCity,
                formattedPhone = formattedPhone,
                needsAttentionLeadCount = needsAttentionLeadCount,
                photo = photo,
                reviewSolicitationStatus = reviewSolicitationStatus,
                timezone = timezone,
                unreadLeadCount = unreadLeadCount
            )
        } else {
            // Some optional properties were absent: the synthetic constructor applies their defaults.
            var ctor = constructorRef
            if (ctor == null) {
                // Looks up the synthetic constructor the Kotlin compiler emits for a constructor
                // with defaults. It takes the 21 property types in declaration order, then an int
                // bit mask, then a DefaultConstructorMarker. The order and primitive-versus-boxed
                // types here must match BusinessInfo exactly, or getDeclaredConstructor throws
                // NoSuchMethodException.
                ctor = BusinessInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    GoogleAnalyticsCategoryDimensions::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Float::class.java,
                    Float::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    BusinessClosureData::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Photo::class.java,
                    BusinessReviewSolicitationStatus::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.java,
                    DefaultConstructorMarker::class.java
                )
                // Cached so that later decodes with missing optional keys skip the reflective
                // lookup.
                constructorRef = ctor
            }

            // mask0 tells the synthetic constructor which parameters to default. If only timezone
            // is missing, bit 19 is still set, mask0 is 0xFFE80FFF, and the constructor ignores
            // the null passed for timezone and uses its declared default. The trailing null fills
            // the marker slot. An exception from the BusinessInfo constructor reaches callers
            // wrapped in InvocationTargetException on this path, unlike the direct call above.
            return ctor.newInstance(
                alias ?: throw Util.missingProperty("alias", "alias", reader),
                country ?: throw Util.missingProperty("country", "country", reader),
                currencyCode ?: throw Util.missingProperty("currencyCode", "currency_code", reader),
                formattedAddress ?: throw Util.missingProperty("formattedAddress", "formatted_address", reader),
                gaCategoriesDimensions ?: throw Util.missingProperty("gaCategoriesDimensions", "ga_categories_dimensions", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                opportunitiesCount ?: throw Util.missingProperty("opportunitiesCount", "opportunities_count", reader),
                rating ?: throw Util.missingProperty("rating", "rating", reader),
                ratingDecimal ?: throw Util.missingProperty("ratingDecimal", "rating_decimal", reader),
                reviewCount ?: throw Util.missingProperty("reviewCount", "review_count", reader),
                unreadMessageCount ?: throw Util.missingProperty("unreadMessageCount", "unread_message_count", reader),
                city,
                closureState,
                formattedCity,
                formattedPhone,
                needsAttentionLeadCount,
                photo,
                reviewSolicitationStatus,
                timezone,
                unreadLeadCount,
                mask0,
                null
            )
        }
    }

    /**
     * Writes the properties in the same key order as options. Optional properties are always
     * handed to the writer, even when null.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BusinessInfo?) {
        // This adapter rejects a null BusinessInfo outright. Callers that need to write null must
        // wrap it with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("formatted_address")
        stringAdapter.toJson(writer, value.formattedAddress)
        writer.name("ga_categories_dimensions")
        googleAnalyticsCategoryDimensionsAdapter.toJson(writer, value.gaCategoriesDimensions)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("opportunities_count")
        intAdapter.toJson(writer, value.opportunitiesCount)
        writer.name("rating")
        floatAdapter.toJson(writer, value.rating)
        writer.name("rating_decimal")
        floatAdapter.toJson(writer, value.ratingDecimal)
        writer.name("review_count")
        intAdapter.toJson(writer, value.reviewCount)
        writer.name("unread_message_count")
        intAdapter.toJson(writer, value.unreadMessageCount)
        // From here on the properties are nullable. A null value goes to the writer as a JSON
        // null, and whether the key then appears in the output depends on the writer's
        // serializeNulls setting.
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("closure_state")
        nullableBusinessClosureDataAdapter.toJson(writer, value.closureState)
        writer.name("formatted_city")
        nullableStringAdapter.toJson(writer, value.formattedCity)
        writer.name("formatted_phone")
        nullableStringAdapter.toJson(writer, value.formattedPhone)
        writer.name("needs_attention_lead_count")
        nullableIntAdapter.toJson(writer, value.needsAttentionLeadCount)
        writer.name("photo")
        nullablePhotoAdapter.toJson(writer, value.photo)
        writer.name("review_solicitation_status")
        nullableBusinessReviewSolicitationStatusAdapter.toJson(writer, value.reviewSolicitationStatus)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value.timezone)
        writer.name("unread_lead_count")
        nullableIntAdapter.toJson(writer, value.unreadLeadCount)
        writer.endObject()
    }

    /**
     * Identifies this adapter in Moshi's adapter lookup error messages and in debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BusinessInfo)"
}
