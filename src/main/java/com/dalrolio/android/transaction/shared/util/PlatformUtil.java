/*
 * Static helpers for the ordering, reservation and waitlist screens: they classify vertical-type
 * strings, pick platform options and menu hours, open the native or web ordering page, format
 * quarter-hour slots and day labels, build ordering requests and log confirmation analytics. The
 * four SimpleDateFormat fields are shared and mutable, so the methods that call setTimeZone on
 * them leave that zone set for later callers. isOpenNow builds on getHoursForDay, and
 * isVerticalClosed builds on findVerticalOption and isOpenNow. trackPlatformConfirmed turns an
 * extras map into event params and then hands off to trackPlatformEvent, which picks the event by
 * source and then records the conversion.
 */
package com.dalrolio.android.transaction.shared.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.collections.ParamsMap;
import com.dalrolio.android.conversion.ConversionEvent;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.bizpage.network.BusinessModel;
import com.dalrolio.android.model.ordering.app.FulfillmentInfo;
import com.dalrolio.android.model.ordering.app.OrderingMenuHours;
import com.dalrolio.android.model.ordering.app.VerticalOptionInformationObject;
import com.dalrolio.android.model.ordering.network.LocalizedAttribute;
import com.dalrolio.android.model.ordering.network.v2.OrderingRequest;
import com.dalrolio.android.model.ordering.network.v2.OrderingRequestDetails;
import com.dalrolio.android.model.ordering.network.v2.OrderingRequestParams;
import com.dalrolio.android.model.reservations.network.PlatformOption;
import com.dalrolio.android.model.enums.WaitlistOpportunitySource;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.orderingapi.OrderingRouter;
import com.dalrolio.android.orderingnavigation.OrderingIntents;
import com.dalrolio.android.orderingnavigation.OrderingRouterImpl;
import com.dalrolio.android.strings.StringBuilderFactory;
import com.dalrolio.android.util.ResourceProvider;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.verticals.VerticalTypeUtils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;

public class PlatformUtil {
    /**
     * Built once with the default locale at class load, so a later locale change is not picked up;
     * the lint suppression accepts that.
     */
    @SuppressLint({"ConstantLocale"})
    public static final SimpleDateFormat dayDateFormat = new SimpleDateFormat("EEE MMM d", Locale.getDefault());
    @SuppressLint({"ConstantLocale"})
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mma", Locale.getDefault());
    /**
     * Same patterns as the two fields above, but with lowercase "am"/"pm" markers from
     * createAmPmFormat.
     */
    public static final SimpleDateFormat dayDateFormatAmPm = createAmPmFormat("EEE MMM d");
    public static final SimpleDateFormat timeFormatAmPm = createAmPmFormat("h:mma");

    public enum VerticalType {
        WAITLIST,
        FOOD,
        OMW,
        UNSPECIFIED;

        /**
         * Checks run in a fixed order: waitlist, then food, then OMW, so a value matching more
         * than one check gets the first match; a value matching none gives UNSPECIFIED.
         */
        public static VerticalType getVerticalType(String value) {
            if (VerticalTypeUtils.isWaitlist(value)) {
                return WAITLIST;
            }
            if (VerticalTypeUtils.isFood(value)) {
                return FOOD;
            }
            return VerticalTypeUtils.isOmw(value) ? OMW : UNSPECIFIED;
        }
    }

    public static boolean hasContactInfo(String primary, String secondary, String tertiary) {
        // True only when primary is non-empty and at least one of secondary or tertiary is
        // non-empty; for example ("a", "", "c") gives true and ("a", "", "") gives false.
        return (TextUtils.isEmpty(primary) || (TextUtils.isEmpty(secondary) && TextUtils.isEmpty(tertiary))) ? false : true;
    }

    public static boolean isAtBusiness(String verticalType) {
        if (verticalType == null) {
            return false;
        }
        // Both conditions are needed: a string containing "at_business" still fails unless
        // VerticalTypeUtils treats it as food.
        return VerticalTypeUtils.isFood(verticalType) && verticalType.contains("at_business");
    }

    public static boolean isAtCustomer(String verticalType) {
        if (verticalType == null) {
            return false;
        }
        return VerticalTypeUtils.isFood(verticalType) && verticalType.contains("at_customer");
    }

    public static boolean isAtPlatform(String verticalType) {
        if (verticalType == null) {
            return false;
        }
        // True when the food type names either the customer or the business location; the null
        // check above also keeps the two helpers from seeing null.
        return isAtCustomer(verticalType) || isAtBusiness(verticalType);
    }

    /**
     * Prefers the native ordering screen when a native platform id is given, falls back to a web
     * view of platformUrl, and starts nothing when both are empty.
     */
    public static void openPlatformPage(Context context, String businessId, String sourceName, String nativePlatformId, String platformUrl, String verticalTypes) {
        Intent intent;
        if (!TextUtils.isEmpty(nativePlatformId)) {
            OrderingRouter orderingRouter = AppData.instance().getComponents().getRouters().getOrderingRouter();
            // The cast throws if the router is some other implementation, and requireNonNull
            // throws if it is null, so either case fails here before any intent is built.
            Objects.requireNonNull((OrderingRouterImpl) orderingRouter);
            intent = OrderingIntents.createIntent(context, businessId, sourceName, nativePlatformId, verticalTypes, null, null).putExtra("is_consolidated_checkout", Boolean.FALSE);
        } else if (TextUtils.isEmpty(platformUrl)) {
            return;
        } else {
            // The web view gets an empty title and the EVENTS feature, and finishes when the user
            // navigates up.
            intent = AppData.instance().getComponents().getRouters().getWebViewRouter().createIntent(context, Uri.parse(platformUrl), "", businessId, sourceName, ViewIri.OpenURL, EnumSet.of(WebViewFeature.EVENTS), BackBehavior.FINISH_ON_UP, verticalTypes);
        }
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(67108864);
        // setFlags on the line above replaces, rather than adds to, any flags the routers put on
        // the intent, so only the clear-top flag is left.
        context.startActivity(intent);
    }

    /**
     * Rounds the calendar to the nearest quarter hour and returns its index among the day's 96 slots.
     */
    public static int getTimeSlotIndex(Calendar calendar) {
        // Calendar field 12 is MINUTE; remainder is the distance past the last quarter hour.
        int minute = calendar.get(12);
        int remainder = minute % 15;
        Calendar rounded = DateUtils.e(calendar, 12);
        // Rounds half up at 8 minutes: minute 37 has remainder 7 and goes back to 30, while minute
        // 38 has remainder 8 and goes forward 7 to 45; minute 53 rolls over to the next hour.
        rounded.add(12, remainder < 8 ? -remainder : 15 - remainder);
        // Slots are laid out on today's date in the calendar's zone, so a match is only found when
        // the rounded time falls on that date.
        Calendar slotTime = DateUtils.e(Calendar.getInstance(rounded.getTimeZone()), 12);
        slotTime.set(11, 0);
        slotTime.set(12, 0);
        for (int slot = 0; slot < 96; slot++) {
            // Needs an exact equal instant; 10:30 matches on the 43rd pass and gives index 42,
            // which is 10 times 4 plus 2.
            if (slotTime.compareTo(rounded) == 0) {
                return slot;
            }
            slotTime.add(12, 15);
        }
        // Reached when no slot equals the rounded time, so that case cannot be told apart from
        // midnight.
        return 0;
    }

    /**
     * Returns the formatted times of the day's 96 quarter-hour slots, starting at midnight.
     */
    public static List<String> getTimeSlots(TimeZone timeZone) {
        // Changes the zone of the shared timeFormat field, which then stays set for every other
        // user of it.
        timeFormat.setTimeZone(timeZone);
        Calendar calendar = DateUtils.e(Calendar.getInstance(timeZone), 12);
        calendar.set(11, 0);
        calendar.set(12, 0);
        ArrayList arrayList = new ArrayList();
        // 96 steps of 15 minutes cover 24 hours; in an English locale the first entries read
        // "12:00AM" and "12:15AM".
        for (int i = 0; i < 96; i++) {
            arrayList.add(timeFormat.format(calendar.getTime()));
            calendar.add(12, 15);
        }
        return arrayList;
    }

    public static List<OrderingMenuHours> getHoursForDay(List<OrderingMenuHours> list, String timeZoneId) {
        // Field 7 is DAY_OF_WEEK, taken for the current moment in the given zone rather than the
        // device zone.
        int dayOfWeek = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId)).get(7);
        // A new list is returned, so callers such as isOpenNow can add to it without changing the
        // input list.
        ArrayList arrayList = new ArrayList();
        for (OrderingMenuHours orderingMenuHours : list) {
            if (orderingMenuHours.day.toIntDay() == dayOfWeek) {
                arrayList.add(orderingMenuHours);
            }
        }
        return arrayList;
    }

    public static List<String> getAttributeStrings(List<LocalizedAttribute> list) {
        ArrayList arrayList = new ArrayList();
        for (LocalizedAttribute localizedAttribute : list) {
            // Attributes with a null key are skipped whole; the values of the others are flattened
            // in their original order.
            if (localizedAttribute.key != null) {
                for (String value : localizedAttribute.values) {
                    arrayList.add(value);
                }
            }
        }
        return arrayList;
    }

    public static List<String> getFoodVerticalStrings(List<VerticalOptionInformationObject> list) {
        ArrayList arrayList = new ArrayList();
        for (VerticalOptionInformationObject verticalOptionInformationObject : list) {
            if (verticalOptionInformationObject.optionType != null) {
                // Produces strings such as "food_" followed by the option's API string; options
                // with no type are left out.
                StringBuilder builder = StringBuilderFactory.create("food_");
                builder.append(verticalOptionInformationObject.optionType.apiString);
                arrayList.add(builder.toString());
            }
        }
        return arrayList;
    }

    public static VerticalOptionInformationObject findVerticalOption(FulfillmentInfo fulfillmentInfo, List<VerticalOptionInformationObject> list) {
        for (VerticalOptionInformationObject verticalOptionInformationObject : list) {
            // Matches on the API string, not on object identity; the first match wins, and null is
            // returned when none match.
            if (fulfillmentInfo.optionType.apiString.equals(verticalOptionInformationObject.optionType.apiString)) {
                return verticalOptionInformationObject;
            }
        }
        return null;
    }

    public static PlatformOption findAtPlatformReservation(List<PlatformOption> list) {
        // Unlike hasAtPlatformReservation, this does not skip disabled or hidden options.
        for (PlatformOption option : list) {
            for (String verticalType : option.verticalTypes) {
                if (isAtPlatform(verticalType)) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first option that has any waitlist vertical type, including disabled or hidden
     * options, or null if none has one.
     */
    public static PlatformOption findWaitlistReservation(List<PlatformOption> list) {
        for (PlatformOption option : list) {
            for (String verticalType : option.verticalTypes) {
                if (VerticalTypeUtils.isWaitlist(verticalType)) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * Open when the current moment lies strictly between the start and end of either today's hours
     * or a late entry from yesterday that is still running.
     */
    public static boolean isOpenNow(List<OrderingMenuHours> list, String timeZoneId) {
        List<OrderingMenuHours> hoursForDay = getHoursForDay(list, timeZoneId);
        ArrayList arrayList = new ArrayList();
        Calendar yesterday = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        yesterday.add(7, -1);
        int previousDay = yesterday.get(7);
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        // Yesterday's hours that run past midnight and have not ended yet.
        for (OrderingMenuHours orderingMenuHours : list) {
            if (orderingMenuHours.day.toIntDay() == previousDay) {
                Calendar end = orderingMenuHours.getEndCalendar(timeZoneId);
                // Keeps yesterday's entries whose end falls on another weekday and is still ahead;
                // for example, Friday hours ending at 02:00 Saturday count when it is 01:00
                // Saturday.
                if (end.get(7) != previousDay && now.before(end)) {
                    arrayList.add(orderingMenuHours);
                }
            }
        }
        hoursForDay.addAll(arrayList);
        for (OrderingMenuHours orderingMenuHours2 : hoursForDay) {
            Calendar start = orderingMenuHours2.getStartCalendar(timeZoneId);
            Calendar end = orderingMenuHours2.getEndCalendar(timeZoneId);
            Calendar current = Calendar.getInstance();
            // Both bounds are strict, so at exactly the opening or closing instant the method
            // reports closed; Calendar comparison uses instants, so the device zone here does not
            // matter.
            if (current.after(start) && current.before(end)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSameDay(Calendar calendar, Calendar calendar2) {
        // Compares YEAR and DAY_OF_YEAR, each read in that calendar's own zone, so calendars in
        // different zones are compared by their local dates.
        return calendar.get(1) == calendar2.get(1) && calendar.get(6) == calendar2.get(6);
    }

    public static boolean isVerticalClosed(FulfillmentInfo fulfillmentInfo, List<VerticalOptionInformationObject> list, String timeZoneId) {
        VerticalOptionInformationObject findVerticalOption = findVerticalOption(fulfillmentInfo, list);
        // A missing option counts as not closed; only a found option whose hours are not open now
        // gives true.
        return (findVerticalOption == null || isOpenNow(findVerticalOption.menuHours, timeZoneId)) ? false : true;
    }

    public static String joinLines(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String line : list) {
            sb.append(line);
            // Every line, the last included, ends with a newline; an empty list gives an empty
            // string.
            sb.append("\n");
        }
        return sb.toString();
    }

    public static SimpleDateFormat createAmPmFormat(String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(Locale.getDefault());
        // Replaces the locale's markers with lowercase ones, so "h:mma" formats 9:30 in the
        // evening as "9:30pm".
        dateFormatSymbols.setAmPmStrings(new String[]{"am", "pm"});
        simpleDateFormat.setDateFormatSymbols(dateFormatSymbols);
        return simpleDateFormat;
    }

    /**
     * The template takes two %s arguments, the day label first and the time second; the passed
     * formats have their zone changed as a side effect.
     */
    public static String formatDateLabel(ResourceProvider resourceProvider, Date date, TimeZone timeZone, SimpleDateFormat dayFormat, SimpleDateFormat timeOfDayFormat, String template) {
        timeOfDayFormat.setTimeZone(timeZone);
        String formattedTime = timeOfDayFormat.format(date);
        Calendar now = Calendar.getInstance(timeZone);
        Calendar tomorrow = Calendar.getInstance(timeZone);
        tomorrow.add(6, 1);
        Calendar target = Calendar.getInstance(timeZone);
        target.setTime(date);
        // A time today is shown alone, with no day label and no template.
        if (isSameDay(now, target)) {
            return formattedTime;
        }
        if (isSameDay(tomorrow, target)) {
            // Tomorrow is checked against now plus one day of the year, so the year boundary is
            // handled by Calendar.
            return String.format(template, resourceProvider.getString(R.string.tomorrow), formattedTime);
        }
        // dayFormat gets its zone set only here, because the earlier branches never use it.
        dayFormat.setTimeZone(timeZone);
        return String.format(template, dayFormat.format(date), formattedTime);
    }

    public static boolean hasAtPlatformReservation(BusinessModel businessModel) {
        if (businessModel == null) {
            return false;
        }
        for (PlatformOption option : businessModel.platformOptions) {
            // Disabled and hidden options are ignored, so a business whose only at-platform option
            // is hidden gives false.
            if (!option.disabled && !option.hidden) {
                Iterator<String> it = option.verticalTypes.iterator();
                while (it.hasNext()) {
                    if (isAtPlatform(it.next())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean hasWaitlistReservation(BusinessModel businessModel) {
        if (businessModel == null) {
            return false;
        }
        for (PlatformOption option : businessModel.platformOptions) {
            // Same filter as hasAtPlatformReservation, but it looks for waitlist vertical types.
            if (!option.disabled && !option.hidden) {
                Iterator<String> it = option.verticalTypes.iterator();
                while (it.hasNext()) {
                    if (VerticalTypeUtils.isWaitlist(it.next())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static String getItemsRemovedMessage(Integer itemCount, ResourceProvider resourceProvider) {
        // Only a count of exactly 1 gets the singular text; 0 and larger counts get the plural; a
        // null count throws when unboxed.
        return itemCount.intValue() == 1 ? resourceProvider.getString(R.string.successfully_item_removed) : resourceProvider.getString(R.string.successfully_items_removed);
    }

    public static String getRemoveItemsButtonText(Integer itemCount, ResourceProvider resourceProvider) {
        return itemCount.intValue() == 1 ? resourceProvider.getString(R.string.remove_item_and_continue_button) : resourceProvider.getString(R.string.remove_items_and_continue_button);
    }

    public static String getItemsNotAvailableMessage(String day, String time, ResourceProvider resourceProvider, Integer itemCount) {
        // Picks among twelve messages: singular or plural by count, ASAP when time equals the
        // localized ASAP label, then today, tomorrow or a named day by comparing day with the
        // localized labels. For example, 2 items, the ASAP label and day "Friday" give
        // items_not_available_asap formatted with "Friday".
        return itemCount.intValue() == 1 ? resourceProvider.getString(R.string.asap).equals(time) ? resourceProvider.getString(R.string.today).equals(day) ? resourceProvider.getString(R.string.item_not_available_asap_today) : resourceProvider.getString(R.string.tomorrow).equals(day) ? resourceProvider.getString(R.string.item_not_available_asap_tomorrow) : resourceProvider.getFormattedString(R.string.item_not_available_asap, day) : resourceProvider.getString(R.string.today).equals(day) ? resourceProvider.getFormattedString(R.string.item_not_available_today, time) : resourceProvider.getString(R.string.tomorrow).equals(day) ? resourceProvider.getFormattedString(R.string.item_not_available_tomorrow, time) : resourceProvider.getFormattedString(R.string.item_not_available, day, time) : resourceProvider.getString(R.string.asap).equals(time) ? resourceProvider.getString(R.string.today).equals(day) ? resourceProvider.getString(R.string.items_not_available_asap_today) : resourceProvider.getString(R.string.tomorrow).equals(day) ? resourceProvider.getString(R.string.items_not_available_asap_tomorrow) : resourceProvider.getFormattedString(R.string.items_not_available_asap, day) : resourceProvider.getString(R.string.today).equals(day) ? resourceProvider.getFormattedString(R.string.items_not_available_today, time) : resourceProvider.getString(R.string.tomorrow).equals(day) ? resourceProvider.getFormattedString(R.string.items_not_available_tomorrow, time) : resourceProvider.getFormattedString(R.string.items_not_available, day, time);
    }

    public static OrderingRequest.Builder buildOrderingRequest(String businessId, String cartId, String fulfillmentType, String scheduledTime, Boolean isScheduled, List<String> itemIds, OrderingRequestDetails details) {
        OrderingRequest.Builder builder = new OrderingRequest.Builder();
        // params and requestParams below are the same object, the builder's params, so all fields
        // land on one instance.
        OrderingRequestParams params = builder.params;
        params.businessId = businessId;
        params.fulfillmentType = fulfillmentType;
        params.scheduledTime = scheduledTime;
        // Unboxing throws if isScheduled is null.
        params.isScheduled = isScheduled.booleanValue();
        OrderingRequestParams requestParams = builder.params;
        requestParams.itemIds = itemIds;
        requestParams.details = details;
        // A null cartId leaves whatever value the builder's params already hold.
        if (cartId != null) {
            requestParams.cartId = cartId;
        }
        return builder;
    }

    /**
     * Adds the two dimensions to the caller's map, logs one event chosen by source, then records
     * the conversion. An empty source logs no event but still tracks the conversion.
     */
    public static void trackPlatformEvent(String bizDimension, String supportedVerticalTypes, String source, EventIri businessPageIri, EventIri searchPageIri, EventIri menuPageIri, EventIri moreInfoPageIri, EventIri websitePageIri, EventIri foodTabIri, EventIri homePageIri, EventIri orderHistoryIri, EventIri lunchPickupLinkIri, EventIri popularDishesIri, Map<String, Object> params, ConversionEvent conversionEvent) throws UnsupportedOperationException {
        if (!StringUtils.isEmpty(bizDimension)) {
            params.put("biz_dimension", bizDimension);
        }
        if (!StringUtils.isEmpty(supportedVerticalTypes)) {
            params.put("supported_vertical_types", supportedVerticalTypes);
        }
        if (!StringUtils.isEmpty(source)) {
            if (source.equals("source_business_page")) {
                AppData.logEvent(businessPageIri, params);
            } else if (source.equals("source_search_page") || source.equals("source_search_page_skip_biz")) {
                AppData.logEvent(searchPageIri, params);
            } else if (source.equals("source_menu_page")) {
                AppData.logEvent(menuPageIri, params);
            } else if (source.equals("source_more_info_page")) {
                AppData.logEvent(moreInfoPageIri, params);
            } else if (source.equals("source_website_page")) {
                AppData.logEvent(websitePageIri, params);
            } else if (source.equals("source_food_tab")) {
                AppData.logEvent(foodTabIri, params);
            } else if (source.equals("source_home_page")) {
                AppData.logEvent(homePageIri, params);
            } else if (source.equals("source_order_history")) {
                AppData.logEvent(orderHistoryIri, params);
            } else if (source.equals("yelp_lunch_pickup_link")) {
                AppData.logEvent(lunchPickupLinkIri, params);
            } else if (source.equals("source_msite_pil")) {
                // No event is logged for this source.
            } else {
                if (source.equals("source_popular_dishes")) {
                    AppData.logEvent(popularDishesIri, params);
                } else {
                    // Thrown after params have been changed but before the conversion is tracked,
                    // so an unknown source also loses the conversion.
                    throw new UnsupportedOperationException(String.format("%s IRI is not tracked.", source));
                }
            }
        }
        if (conversionEvent != null) {
            AppData.instance().getConversionTracker().track(conversionEvent);
        }
    }

    public static void trackPlatformConfirmed(Map<String, String> extras, ConversionEvent conversionEvent) {
        String searchRequestId;
        String businessId;
        String orderId;
        // Empty or missing extras are left out of params rather than sent as empty strings.
        ParamsMap<String, Object> params = new ParamsMap<>();
        String supportedVerticalTypes = "";
        if (extras.get("extra.search_request_id") != null) {
            searchRequestId = extras.get("extra.search_request_id");
        } else {
            searchRequestId = "";
        }
        if (!StringUtils.isEmpty(searchRequestId)) {
            params.put("search_request_id", searchRequestId);
        }
        if (extras.get("extra.business_id") != null) {
            businessId = extras.get("extra.business_id");
        } else {
            businessId = "";
        }
        if (!StringUtils.isEmpty(businessId)) {
            // The business id is sent under both "id" and "business_id".
            params.put("id", businessId);
            params.put("business_id", businessId);
        }
        // orderId is also used below for the waitlist confirmation number, so it is set to "" in
        // every branch.
        if (extras.containsKey("extra.order_id")) {
            if (extras.get("extra.order_id") != null) {
                orderId = extras.get("extra.order_id");
            } else {
                orderId = "";
            }
            if (!StringUtils.isEmpty(orderId)) {
                params.put("order_id", orderId);
            }
        } else {
            orderId = "";
        }
        if (extras.containsKey("extra.order_value") && extras.get("extra.order_value") != null) {
            // The value is parsed with Double.valueOf, which throws NumberFormatException for
            // non-numeric text.
            params.put("order_value", Double.valueOf(extras.get("extra.order_value")));
        }
        if (extras.get("extra.supported_vertical_types") != null) {
            supportedVerticalTypes = extras.get("extra.supported_vertical_types");
        }
        String source = extras.get("extra.source") != null ? extras.get("extra.source") : "";
        // A waitlist confirmation logs its own event with different param names, and is then also
        // passed to the general tracking below.
        if (VerticalTypeUtils.isWaitlist(supportedVerticalTypes)) {
            ParamsMap<String, Object> waitlistParams = new ParamsMap<>();
            if (!StringUtils.isEmpty(businessId)) {
                waitlistParams.put("biz_id", businessId);
            }
            if (!StringUtils.isEmpty(orderId)) {
                waitlistParams.put("confirmation_number", orderId);
            }
            waitlistParams.put("source", WaitlistOpportunitySource.getWaitlistOpportunitySourceStringFromPlatformWebViewActivitySource(source));
            AppData.logEvent(EventIri.WaitlistPlatformConfirmed, waitlistParams);
        }
        if (extras.get("extra.reorder_id") != null) {
            // Added after the waitlist event, so reorder_id appears only in the general event's
            // params.
            params.put("reorder_id", extras.get("extra.reorder_id"));
        }
        trackPlatformEvent(extras.containsKey("extra.biz_dimension") && extras.get("extra.biz_dimension") != null ? extras.get("extra.biz_dimension") : "", supportedVerticalTypes, source, EventIri.BusinessPlatformConfirmed, EventIri.SearchPlatformConfirmed, EventIri.BusinessMenuPlatformConfirmed, EventIri.MoreInfoPagePlatformConfirmed, EventIri.BusinessWebsitePlatformConfirmed, EventIri.DeliveryHomePlatformConfirmed, EventIri.HomePlatformConfirmed, EventIri.NativeOrderHistoryPlatformConfirmed, EventIri.LunchPickupLinkPlatformConfirmed, EventIri.PopularDishesPlatformConfirmed, params, conversionEvent);
    }
}
