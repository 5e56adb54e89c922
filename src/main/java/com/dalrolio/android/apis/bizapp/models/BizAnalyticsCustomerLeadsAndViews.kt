package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @param bookmarks Bookmarks data
 * @param checkIns Check-ins data
 * @param customerActions Customer Actions data
 * @param directionsAndMapViews Directions and Map Views data
 * @param photos Customer photos on Yelp data
 * @param urlVisits URL visits data
 * @param userViews User views data
 * @param callTrackingCalls Call tracking calls
 * @param ctaClicks CTA Clicks data
 * @param dealsSold Deals sold data
 * @param messagesToBusiness Messages to Business data
 * @param mobileCalls Mobile calls data
 * @param platformBookings Platform bookings data
 * @param platformFoodOrders Platform food order data
 * @param reservations Reservations data
 */
@JsonClass(generateAdapter = true)
public data class BizAnalyticsCustomerLeadsAndViews(
    @Json(name = "bookmarks")
    val bookmarks: AnalyticsCategoryData,
    @Json(name = "check_ins")
    val checkIns: AnalyticsCategoryData,
    @Json(name = "customer_actions")
    val customerActions: AnalyticsCategoryData,
    @Json(name = "directions_and_map_views")
    val directionsAndMapViews: AnalyticsCategoryData,
    @Json(name = "photos")
    val photos: AnalyticsCategoryData,
    @Json(name = "url_visits")
    val urlVisits: AnalyticsCategoryData,
    @Json(name = "user_views")
    val userViews: AnalyticsUserViews,

    @Json(name = "call_tracking_calls")
    val callTrackingCalls: AnalyticsCategoryData? = null,
    @Json(name = "cta_clicks")
    val ctaClicks: AnalyticsCategoryData? = null,
    @Json(name = "deals_sold")
    val dealsSold: AnalyticsCategoryData? = null,
    @Json(name = "messages_to_business")
    val messagesToBusiness: AnalyticsCategoryData? = null,
    @Json(name = "mobile_calls")
    val mobileCalls: AnalyticsCategoryData? = null,
    @Json(name = "platform_bookings")
    val platformBookings: AnalyticsCategoryData? = null,
    @Json(name = "platform_food_orders")
    val platformFoodOrders: AnalyticsCategoryData? = null,
    @Json(name = "reservations")
    val reservations: AnalyticsCategoryData? = null)
