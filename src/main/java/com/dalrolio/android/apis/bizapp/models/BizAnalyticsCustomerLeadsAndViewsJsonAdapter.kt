/*
 * Converts between JSON objects and BizAnalyticsCustomerLeadsAndViews, mapping snake_case keys
 * onto fifteen properties. fromJson matches each key against options by position and reads the
 * value with one of three delegate adapters. The first seven properties must be present and
 * non-null, and mask0 records which of the eight optional ones appeared. When all eight optional
 * keys were seen, the primary constructor is called; otherwise a reflective default-arguments
 * constructor, cached in constructorRef, fills in the missing ones. toJson writes all fifteen keys
 * in the same order as options.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BizAnalyticsCustomerLeadsAndViewsJsonAdapter(moshi: Moshi) : JsonAdapter<BizAnalyticsCustomerLeadsAndViews>() {

    /**
     * The key order here fixes the indices that selectName returns. Positions 0 to 6 are the
     * required properties, and 7 to 14 are the optional ones, whose bit numbers in mask0 match
     * those positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bookmarks",
        "check_ins",
        "customer_actions",
        "directions_and_map_views",
        "photos",
        "url_visits",
        "user_views",
        "call_tracking_calls",
        "cta_clicks",
        "deals_sold",
        "messages_to_business",
        "mobile_calls",
        "platform_bookings",
        "platform_food_orders",
        "reservations"
    )

    /**
     * This adapter is shared by the six required AnalyticsCategoryData properties, and each result
     * is checked so that a null stops parsing. The last argument only names a property for Moshi's
     * error messages.
     */
    private val analyticsCategoryDataAdapter: JsonAdapter<AnalyticsCategoryData> = moshi.adapter(AnalyticsCategoryData::class.java, emptySet(), "bookmarks")
    /**
     * Used only for user_views, the one required property of type AnalyticsUserViews.
     */
    private val analyticsUserViewsAdapter: JsonAdapter<AnalyticsUserViews> = moshi.adapter(AnalyticsUserViews::class.java, emptySet(), "userViews")
    /**
     * Used for the eight optional properties at indices 7 to 14; whatever it returns, null
     * included, is stored without a check.
     */
    private val nullableAnalyticsCategoryDataAdapter: JsonAdapter<AnalyticsCategoryData?> = moshi.adapter(AnalyticsCategoryData::class.java, emptySet(), "callTrackingCalls")

    /**
     * Holds the default-arguments constructor after its first reflective lookup, so later parses
     * skip getDeclaredConstructor. It is volatile so that one thread sees a reference stored by
     * another, though concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BizAnalyticsCustomerLeadsAndViews>? = null

    /**
     * Throws on an explicit null or a missing key for any required property, and ignores unknown
     * keys. A key that appears twice is read twice, and the later value wins.
     */
    override fun fromJson(reader: JsonReader): BizAnalyticsCustomerLeadsAndViews {
        reader.beginObject()
        // Each parameter with a default value clears its bit here once it has been read
        var mask0 = -1
        // Every local starts null. After the loop, null for a required property means its key
        // never appeared. For an optional one, null means either absent or explicit null, and
        // mask0 tells the two apart.
        var bookmarks: AnalyticsCategoryData? = null
        var checkIns: AnalyticsCategoryData? = null
        var customerActions: AnalyticsCategoryData? = null
        var directionsAndMapViews: AnalyticsCategoryData? = null
        var photos: AnalyticsCategoryData? = null
        var urlVisits: AnalyticsCategoryData? = null
        var userViews: AnalyticsUserViews? = null
        var callTrackingCalls: AnalyticsCategoryData? = null
        var ctaClicks: AnalyticsCategoryData? = null
        var dealsSold: AnalyticsCategoryData? = null
        var messagesToBusiness: AnalyticsCategoryData? = null
        var mobileCalls: AnalyticsCategoryData? = null
        var platformBookings: AnalyticsCategoryData? = null
        var platformFoodOrders: AnalyticsCategoryData? = null
        var reservations: AnalyticsCategoryData? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    bookmarks = analyticsCategoryDataAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails here with unexpectedNull,
                    // naming both the Kotlin property and the JSON key; the next six keys follow
                    // the same pattern.
                    if (bookmarks == null) {
                        throw Util.unexpectedNull("bookmarks", "bookmarks", reader)
                    }
                }
                1 -> {
                    checkIns = analyticsCategoryDataAdapter.fromJson(reader)
                    if (checkIns == null) {
                        throw Util.unexpectedNull("checkIns", "check_ins", reader)
                    }
                }
                2 -> {
                    customerActions = analyticsCategoryDataAdapter.fromJson(reader)
                    if (customerActions == null) {
                        throw Util.unexpectedNull("customerActions", "customer_actions", reader)
                    }
                }
                3 -> {
                    directionsAndMapViews = analyticsCategoryDataAdapter.fromJson(reader)
                    if (directionsAndMapViews == null) {
                        throw Util.unexpectedNull("directionsAndMapViews", "directions_and_map_views", reader)
                    }
                }
                4 -> {
                    photos = analyticsCategoryDataAdapter.fromJson(reader)
                    if (photos == null) {
                        throw Util.unexpectedNull("photos", "photos", reader)
                    }
                }
                5 -> {
                    urlVisits = analyticsCategoryDataAdapter.fromJson(reader)
                    if (urlVisits == null) {
                        throw Util.unexpectedNull("urlVisits", "url_visits", reader)
                    }
                }
                6 -> {
                    userViews = analyticsUserViewsAdapter.fromJson(reader)
                    if (userViews == null) {
                        throw Util.unexpectedNull("userViews", "user_views", reader)
                    }
                }
                7 -> {
                    callTrackingCalls = nullableAnalyticsCategoryDataAdapter.fromJson(reader)
                    // Clearing bit 7 records that call_tracking_calls was present, even when its
                    // value is null, so a JSON null reaches the constructor instead of the
                    // property's default. For example, -1 and 0xffffff7f gives 0xffffff7f.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    ctaClicks = nullableAnalyticsCategoryDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    dealsSold = nullableAnalyticsCategoryDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    messagesToBusiness = nullableAnalyticsCategoryDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    mobileCalls = nullableAnalyticsCategoryDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    platformBookings = nullableAnalyticsCategoryDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    platformFoodOrders = nullableAnalyticsCategoryDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    // Bit 14 is the last optional bit. The eight masks, from 0xffffff7f to
                    // 0xffffbfff, each clear one bit from 7 through 14.
                    reservations = nullableAnalyticsCategoryDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed, name and value both, so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff807f is -1 with bits 7 to 14 cleared, which mask0 equals only when all eight
        // optional keys were read. If, say, cta_clicks is missing, bit 8 stays set, mask0 is
        // 0xffff817f, and the reflective branch runs.
        if (mask0 == 0xffff807f.toInt()) {
            // Every parameter with a default value was read, so the constructor is called directly
            if (bookmarks == null) {
                // After the object closes, a null required local means its key never appeared,
                // which is reported as a missing property rather than an unexpected null.
                throw Util.missingProperty("bookmarks", "bookmarks", reader)
            }
            if (checkIns == null) {
                throw Util.missingProperty("checkIns", "check_ins", reader)
            }
            if (customerActions == null) {
                throw Util.missingProperty("customerActions", "customer_actions", reader)
            }
            if (directionsAndMapViews == null) {
                throw Util.missingProperty("directionsAndMapViews", "directions_and_map_views", reader)
            }
            if (photos == null) {
                throw Util.missingProperty("photos", "photos", reader)
            }
            if (urlVisits == null) {
                throw Util.missingProperty("urlVisits", "url_visits", reader)
            }
            if (userViews == null) {
                throw Util.missingProperty("userViews", "user_views", reader)
            }
            // Passes the optional values as read, nulls included, because every one of their keys
            // was present.
            return BizAnalyticsCustomerLeadsAndViews(
                bookmarks = bookmarks,
                checkIns = checkIns,
                customerActions = customerActions,
                directionsAndMapViews = directionsAndMapViews,
                photos = photos,
                urlVisits = urlVisits,
                userViews = userViews,
                callTrackingCalls = callTrackingCalls,
                ctaClicks = ctaClicks,
                dealsSold = dealsSold,
                messagesToBusiness = messagesToBusiness,
                mobileCalls = mobileCalls,
                platformBookings = platformBookings,
                platformFoodOrders = platformFoodOrders,
                reservations = reservations
            )
        } else {
            // The defaults of the missing parameters come from the synthetic default-arguments constructor
            val localConstructor: Constructor<BizAnalyticsCustomerLeadsAndViews> = this.constructorRef
                ?: BizAnalyticsCustomerLeadsAndViews::class.java.getDeclaredConstructor(
                    AnalyticsCategoryData::class.java,
                    AnalyticsCategoryData::class.java,
                    AnalyticsCategoryData::class.java,
                    AnalyticsCategoryData::class.java,
                    AnalyticsCategoryData::class.java,
                    AnalyticsCategoryData::class.java,
                    AnalyticsUserViews::class.java,
                    AnalyticsCategoryData::class.java,
                    AnalyticsCategoryData::class.java,
                    AnalyticsCategoryData::class.java,
                    AnalyticsCategoryData::class.java,
                    AnalyticsCategoryData::class.java,
                    AnalyticsCategoryData::class.java,
                    AnalyticsCategoryData::class.java,
                    AnalyticsCategoryData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // These are the same required checks as in the direct branch, done here after the
            // constructor has been obtained.
            if (bookmarks == null) {
                throw Util.missingProperty("bookmarks", "bookmarks", reader)
            }
            if (checkIns == null) {
                throw Util.missingProperty("checkIns", "check_ins", reader)
            }
            if (customerActions == null) {
                throw Util.missingProperty("customerActions", "customer_actions", reader)
            }
            if (directionsAndMapViews == null) {
                throw Util.missingProperty("directionsAndMapViews", "directions_and_map_views", reader)
            }
            if (photos == null) {
                throw Util.missingProperty("photos", "photos", reader)
            }
            if (urlVisits == null) {
                throw Util.missingProperty("urlVisits", "url_visits", reader)
            }
            if (userViews == null) {
                throw Util.missingProperty("userViews", "user_views", reader)
            }
            // The arguments follow the signature looked up above: the fifteen property values,
            // then mask0 as the int whose set bits mark parameters to default, then null for the
            // DefaultConstructorMarker slot. Optional values whose bit is still set are passed as
            // null and replaced by their declared defaults.
            return localConstructor.newInstance(
                bookmarks,
                checkIns,
                customerActions,
                directionsAndMapViews,
                photos,
                urlVisits,
                userViews,
                callTrackingCalls,
                ctaClicks,
                dealsSold,
                messagesToBusiness,
                mobileCalls,
                platformBookings,
                platformFoodOrders,
                reservations,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all fifteen keys in options order, so the output always carries the optional keys
     * too; how a null optional value appears is left to the nullable delegate and the writer. A
     * null value_ is rejected unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BizAnalyticsCustomerLeadsAndViews?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmarks")
        analyticsCategoryDataAdapter.toJson(writer, value_.bookmarks)
        writer.name("check_ins")
        analyticsCategoryDataAdapter.toJson(writer, value_.checkIns)
        writer.name("customer_actions")
        analyticsCategoryDataAdapter.toJson(writer, value_.customerActions)
        writer.name("directions_and_map_views")
        analyticsCategoryDataAdapter.toJson(writer, value_.directionsAndMapViews)
        writer.name("photos")
        analyticsCategoryDataAdapter.toJson(writer, value_.photos)
        writer.name("url_visits")
        analyticsCategoryDataAdapter.toJson(writer, value_.urlVisits)
        writer.name("user_views")
        analyticsUserViewsAdapter.toJson(writer, value_.userViews)
        writer.name("call_tracking_calls")
        nullableAnalyticsCategoryDataAdapter.toJson(writer, value_.callTrackingCalls)
        writer.name("cta_clicks")
        nullableAnalyticsCategoryDataAdapter.toJson(writer, value_.ctaClicks)
        writer.name("deals_sold")
        nullableAnalyticsCategoryDataAdapter.toJson(writer, value_.dealsSold)
        writer.name("messages_to_business")
        nullableAnalyticsCategoryDataAdapter.toJson(writer, value_.messagesToBusiness)
        writer.name("mobile_calls")
        nullableAnalyticsCategoryDataAdapter.toJson(writer, value_.mobileCalls)
        writer.name("platform_bookings")
        nullableAnalyticsCategoryDataAdapter.toJson(writer, value_.platformBookings)
        writer.name("platform_food_orders")
        nullableAnalyticsCategoryDataAdapter.toJson(writer, value_.platformFoodOrders)
        writer.name("reservations")
        nullableAnalyticsCategoryDataAdapter.toJson(writer, value_.reservations)
        writer.endObject()
    }

    /**
     * Labels the adapter by its target type for debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(BizAnalyticsCustomerLeadsAndViews)"
    }
}
