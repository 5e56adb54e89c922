package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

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
    @JsonName(name = "bookmarks")
    val bookmarks: AnalyticsCategoryData,
    @JsonName(name = "check_ins")
    val checkIns: AnalyticsCategoryData,
    @JsonName(name = "customer_actions")
    val customerActions: AnalyticsCategoryData,
    @JsonName(name = "directions_and_map_views")
    val directionsAndMapViews: AnalyticsCategoryData,
    @JsonName(name = "photos")
    val photos: AnalyticsCategoryData,
    @JsonName(name = "url_visits")
    val urlVisits: AnalyticsCategoryData,
    @JsonName(name = "user_views")
    val userViews: AnalyticsUserViews,

    @JsonName(name = "call_tracking_calls")
    val callTrackingCalls: AnalyticsCategoryData? = null,
    @JsonName(name = "cta_clicks")
    val ctaClicks: AnalyticsCategoryData? = null,
    @JsonName(name = "deals_sold")
    val dealsSold: AnalyticsCategoryData? = null,
    @JsonName(name = "messages_to_business")
    val messagesToBusiness: AnalyticsCategoryData? = null,
    @JsonName(name = "mobile_calls")
    val mobileCalls: AnalyticsCategoryData? = null,
    @JsonName(name = "platform_bookings")
    val platformBookings: AnalyticsCategoryData? = null,
    @JsonName(name = "platform_food_orders")
    val platformFoodOrders: AnalyticsCategoryData? = null,
    @JsonName(name = "reservations")
    val reservations: AnalyticsCategoryData? = null)
