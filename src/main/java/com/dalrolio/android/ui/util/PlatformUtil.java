package com.dalrolio.android.ui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalrolio.android.actions.ActionFactory;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.businesspage.ui.BusinessPageItem;
import com.dalrolio.android.collections.MapBuilder;
import com.dalrolio.android.model.app.BusinessAttributes;
import com.dalrolio.android.model.app.FulfillmentInfo;
import com.dalrolio.android.model.app.MenuCategory;
import com.dalrolio.android.model.app.MenuItemOption;
import com.dalrolio.android.model.app.OrderingMenuData;
import com.dalrolio.android.model.app.OrderingMenuHours;
import com.dalrolio.android.model.app.OrderingMenuSection;
import com.dalrolio.android.model.app.VerticalOptionInformationObject;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.model.network.Business;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.serializable.LocalizedAttribute;
import com.dalrolio.android.model.network.PlatformAction;
import com.dalrolio.android.model.network.SearchAction;
import com.dalrolio.android.model.network.SearchActionBase;
import com.dalrolio.android.model.network.ServiceOption;
import com.dalrolio.android.model.network.v2.ReservationRequest;
import com.dalrolio.android.res.StringResources.ResourceKeys;
import com.dalrolio.android.searchactions.ExternalActionItem;
import com.dalrolio.android.ui.activities.businesspage.BusinessBasicInfo;
import com.dalrolio.android.ui.activities.businesspage.BusinessPageActionItem;
import com.dalrolio.android.ui.activities.platform.ordering.food.menulist.FoodMenuListIntents;
import com.dalrolio.android.ui.activities.support.PlatformWebViewActivity;
import com.dalrolio.android.util.ResourceStrings;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.utils.VerticalChecks;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;

/**
 * A util used to maintain a unified version of parts platform components can all share.
 */
public final class PlatformUtil {

    /**
     * A quick way to differentiate and identify the different vertical types that are supported, and any
     * vertical types that are coming in that we have not integrated with yet.
     */
    public static enum VerticalType {
        WAITLIST, FOOD, UNSPECIFIED;

        /**
         * A key that passes both checks maps to WAITLIST, since the waitlist check runs first. Any
         * other key, including unknown ones, maps to UNSPECIFIED.
         */
        public static VerticalType getVerticalType(String verticalTypeKey) {
            if (VerticalChecks.isWaitlistType(verticalTypeKey)) {
                return WAITLIST;
            } else if (VerticalChecks.isFoodType(verticalTypeKey)) {
                return FOOD;
            }
            return UNSPECIFIED;
        }
    }

    /**
     * These formats are shared statics. Methods below set their time zone on each use, so the zone
     * left on them is whatever the last caller set.
     */
    public static final SimpleDateFormat dayDateFormat = new SimpleDateFormat("EEE MMM d", Locale.getDefault());
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mma", Locale.getDefault());

    /**
     * Same patterns as above but with lowercase markers, so a time prints like "9:15pm" rather
     * than "9:15PM".
     */
    public static final SimpleDateFormat dayDateAmPmFormat = createAmPmFormat("EEE MMM d");
    public static final SimpleDateFormat timeAmPmFormat = createAmPmFormat("h:mma");

    private static SimpleDateFormat createAmPmFormat(String format) {
        SimpleDateFormat ampmFormat = new SimpleDateFormat(format, Locale.getDefault());
        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        // Only the am/pm markers are replaced. Month and weekday names stay those of the default
        // locale.
        symbols.setAmPmStrings(new String[]{"am", "pm"});
        ampmFormat.setDateFormatSymbols(symbols);
        return ampmFormat;
    }

    /**
     * An activity id takes precedence over a link. With neither, nothing is started.
     */
    public static void openPlatformLink(Context context, String bizId, String searchRequestId, String activityId,
                                        String link, String source) {
        final Intent i;
        if (!TextUtils.isEmpty(activityId)) {
            i = FoodMenuListIntents.createIntent(context, bizId, searchRequestId, activityId, source);
        } else if (!TextUtils.isEmpty(link)) {
            i = PlatformWebViewActivity.createIntent(context, Uri.parse(link), "",
                    bizId, searchRequestId, ViewIri.OpenURL,
                    EnumSet.of(WebViewFeature.EVENTS), BackBehavior.FINISH_ON_UP, source);
        } else {
            return;
        }
        // CLEAR_TOP finishes any activities above an existing instance of the target in the task,
        // rather than stacking another copy.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    public static boolean isPostCheckoutPitchUrl(String url) {
        // Null or empty urls give false rather than throwing.
        return !TextUtils.isEmpty(url) && url.startsWith("yelp:///rewards/post_checkout_pitch");
    }

    /**
     * Attributes with a null title are skipped whole. Values of the rest are appended in order,
     * with duplicates kept. The list itself must not be null.
     */
    public static List<String> flattenAttributeStrings(List<LocalizedAttribute> attributes) {
        List<String> flatList = new ArrayList<String>();
        for (LocalizedAttribute localattr : attributes) {
            if (localattr.getTitle() != null) {
                for (String attr : localattr.getValues()) {
                    flatList.add(attr);
                }
            }
        }
        return flatList;
    }

    public static List<String> getFoodOptionTags(List<VerticalOptionInformationObject> optionList) {
        List<String> foodOptionApiLabels = new ArrayList<String>();
        for (VerticalOptionInformationObject option : optionList) {
            if (option.getOptionType() != null) {
                // An apiString of "abc" yields the tag "food_abc". Options without a type add
                // nothing.
                foodOptionApiLabels.add("food_" + option.getOptionType().apiString);
            }
        }
        return foodOptionApiLabels;
    }

    /**
     * Iterate over all service options and find the first with a waitlist vertical type.
     */
    public static ServiceOption findFirstValidOption(List<ServiceOption> options) {
        // Unlike hasOrderableEntry, disabled and hidden options are not skipped here. The result
        // is null when no option carries a waitlist type.
        for (ServiceOption option : options) {
            List<String> tags = option.getVerticalTypes();
            for (String tag : tags) {
                if (VerticalChecks.isWaitlistType(tag)) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * Given the necessary data, build a builder from which other fields can be set by the caller for a given
     * reservation request event.
     */
    public static ReservationRequest.ReservationRequestBuilder createPlatformRequestBuilder(String businessId, String requestType, String date, String time,
                                                                                            Boolean isAtBar, List<String> requestServiceOptions) {
        ReservationRequest.ReservationRequestBuilder b = new ReservationRequest.ReservationRequestBuilder()
                .setBusinessId(businessId)
                .setDate(date)
                .setTime(time)
                .setAtBar(isAtBar)
                .setServiceOptions(requestServiceOptions);
        // A null request type leaves the builder's own value untouched. The other fields are set
        // even when null.
        if (requestType != null) {
            b.setRequestType(requestType);
        }
        return b;
    }

    /**
     * Returns true if at least one usable service option of the business has a waitlist vertical type.
     */
    public static boolean hasOrderableEntry(Business business) {
        if (business == null) {
            return false;
        }
        for (ServiceOption option : business.getServiceOptions()) {
            // Disabled or hidden options never count, even with a waitlist tag.
            if (option.isDisabled() || option.isHidden()) {
                continue;
            }
            List<String> tags = option.getVerticalTypes();
            for (String tag : tags) {
                if (VerticalChecks.isWaitlistType(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Get only the hours that occur today.  Note that some times may have ranges that span outside of the current day.
     */
    public static List<OrderingMenuHours> getHoursForToday(List<OrderingMenuHours> hours, String tzId) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(tzId));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so toIntDay() must use the same
        // numbering for any entry to match. The day is taken in tzId, not in the device zone.
        int currentDay = cal.get(Calendar.DAY_OF_WEEK);
        List<OrderingMenuHours> hoursToday = new ArrayList<OrderingMenuHours>();
        for (OrderingMenuHours eachHour : hours) {
            if (eachHour.getDay().toIntDay() == currentDay) {
                hoursToday.add(eachHour);
            }
        }
        return hoursToday;
    }

    /**
     * Get the start time of the first of today's hours that hasn't ended yet, or an empty string.
     */
    public static String getNextOpenTime(List<OrderingMenuHours> hours, String tzId) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(tzId));
        SimpleDateFormat formatter = new SimpleDateFormat("h:mma", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone(tzId));
        List<OrderingMenuHours> hoursToday = getHoursForToday(hours, tzId);
        // Entries are checked in list order and the first not yet ended wins. An entry that is
        // already open therefore returns its past start time.
        for (OrderingMenuHours eachHour : hoursToday) {
            Calendar startTime = eachHour.getStartTime(tzId);
            Calendar endTime = eachHour.getEndTime(tzId);
            // if current time is before the ending time, then return the starting time
            if (cal.before(endTime)) {
                return formatter.format(startTime.getTime());
            }
        }
        // Empty string, not null, when nothing remains today.
        return "";
    }

    /**
     * Get yesterday's hours that end on another day and haven't ended yet.
     */
    public static List<OrderingMenuHours> getOvernightHoursFromYesterday(List<OrderingMenuHours> hours, String tzId) {
        List<OrderingMenuHours> overnightHoursToday = new ArrayList<OrderingMenuHours>();

        final Calendar yesterdayCal = Calendar.getInstance(TimeZone.getTimeZone(tzId));
        // Rolling DAY_OF_WEEK back moves the whole date, so on Sunday (1) yesterday is Saturday
        // (7).
        yesterdayCal.add(Calendar.DAY_OF_WEEK, -1);
        int yesterdayDay = yesterdayCal.get(Calendar.DAY_OF_WEEK);
        Calendar nowCal = Calendar.getInstance(TimeZone.getTimeZone(tzId));
        for (OrderingMenuHours hour : hours) {
            if (hour.getDay().toIntDay() == yesterdayDay) {
                Calendar endTime = hour.getEndTime(tzId);
                // Keeps only ranges that cross midnight and are still running. A Saturday entry
                // whose end falls at 2am Sunday is kept at 1am Sunday but dropped at 3am.
                if (endTime.get(Calendar.DAY_OF_WEEK) != yesterdayDay && nowCal.before(endTime)) {
                    overnightHoursToday.add(hour);
                }
            }
        }

        return overnightHoursToday;
    }

    /**
     * Returns true if the item ids of the two menu sections differ, compared category by category in order.
     */
    public static boolean hasMenuChanged(OrderingMenuSection currentSection, OrderingMenuSection proposedSection) {
        // Ids are compared as one flat ordered list. A reordering counts as a change, while moving
        // an item across a category boundary with the same overall order does not. The result is
        // the same whichever argument is which.
        List<String> currentItems = new ArrayList<String>();
        for (MenuCategory eachCategory : proposedSection.getCategories()) {
            for (MenuItemOption eachItem : eachCategory.getItems()) {
                currentItems.add(eachItem.getId());
            }
        }
        List<String> proposedItems = new ArrayList<String>();
        for (MenuCategory eachCategory : currentSection.getCategories()) {
            for (MenuItemOption eachItem : eachCategory.getItems()) {
                proposedItems.add(eachItem.getId());
            }
        }
        return !currentItems.equals(proposedItems);
    }

    /**
     * Use to pluralize the label
     */
    public static String getPluralizedLabel(final Integer quantity, final ResourceStrings strings) {
        // Only exactly 1 is singular; 0 and negatives take the plural. A null quantity throws on
        // unboxing.
        if (quantity == 1) {
            return strings.getString(ResourceKeys.label_singular);
        } else {
            return strings.getString(ResourceKeys.label_plural);
        }
    }

    /**
     * Use to pluralize the label
     */
    public static String getPluralizedAltLabel(final Integer quantity, final ResourceStrings strings) {
        // Same rule as getPluralizedLabel: only exactly 1 is singular, and null throws on
        // unboxing.
        if (quantity == 1) {
            return strings.getString(ResourceKeys.alt_label_singular);
        } else {
            return strings.getString(ResourceKeys.alt_label_plural);
        }
    }

    /**
     * Helper method to join a list of string with newlines
     */
    public static String joinLinesWithNewlines(List<String> strings) {
        StringBuilder titleBuf = new StringBuilder();
        for (String str : strings) {
            // Every entry, the last included, gets a trailing newline. ["a", "b"] gives "a\nb\n",
            // and an empty list gives "".
            titleBuf.append(str).append("\n");
        }
        return titleBuf.toString();
    }

    /**
     * Creates the order status message for the given fulfillment type, with separate strings
     * for today, tomorrow and ASAP.
     */
    public static String getOrderStatusMessage(String status, String day, ResourceStrings strings, Integer fulfillmentType) {
        String message;
        // Fulfillment type 1 picks the main strings and any other value the alt ones. A null type
        // throws on unboxing. Here `day` holds the time or the ASAP label, and `status` holds the
        // day label (today, tomorrow or another day).
        if (fulfillmentType == 1) {
            // ASAP messages take no time argument. The others insert `day` as the time.
            if (strings.getString(ResourceKeys.asap).equals(day)) {
                if (strings.getString(ResourceKeys.today).equals(status)) {
                    message = strings.getString(ResourceKeys.order_status_today_asap);
                } else if (strings.getString(ResourceKeys.tomorrow).equals(status)) {
                    message = strings.getString(ResourceKeys.order_status_tomorrow_asap);
                } else {
                    // For neither today nor tomorrow, the day label itself is inserted into the
                    // message.
                    message = strings.getFormattedString(ResourceKeys.order_status_day_asap, status);
                }
            } else {
                if (strings.getString(ResourceKeys.today).equals(status)) {
                    message = strings.getFormattedString(ResourceKeys.order_status_today_at_time, day);
                } else if (strings.getString(ResourceKeys.tomorrow).equals(status)) {
                    message = strings.getFormattedString(ResourceKeys.order_status_tomorrow_at_time, day);
                } else {
                    message = strings.getFormattedString(ResourceKeys.order_status_day_at_time, status, day);
                }
            }
        } else {
            if (strings.getString(ResourceKeys.asap).equals(day)) {
                if (strings.getString(ResourceKeys.today).equals(status)) {
                    message = strings.getString(ResourceKeys.order_status_alt_today_asap);
                } else if (strings.getString(ResourceKeys.tomorrow).equals(status)) {
                    message = strings.getString(ResourceKeys.order_status_alt_tomorrow_asap);
                } else {
                    message = strings.getFormattedString(ResourceKeys.order_status_alt_day_asap, status);
                }
            } else {
                if (strings.getString(ResourceKeys.today).equals(status)) {
                    message = strings.getFormattedString(ResourceKeys.order_status_alt_today_at_time, day);
                } else if (strings.getString(ResourceKeys.tomorrow).equals(status)) {
                    message = strings.getFormattedString(ResourceKeys.order_status_alt_tomorrow_at_time, day);
                } else {
                    message = strings.getFormattedString(ResourceKeys.order_status_alt_day_at_time, status, day);
                }
            }
        }
        return message;
    }

    /**
     * Returns the index of the first section open now, or -1 when none is.
     */
    public static int findOpenMenuIndex(OrderingMenuData orderingMenuData, String timeZoneName) {
        int index = -1;
        for (int i = 0; i < orderingMenuData.getSections().size(); i++) {
            OrderingMenuSection section = orderingMenuData.getSections().get(i);
            if (isOpenNow(section.getHours(), timeZoneName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Check if the menu section is "open now"
     * This method is used when deciding if a menu tab needs to be bolded or not.
     */
    public static boolean isOpenNow(List<OrderingMenuHours> hours, String timeZoneName) {
        // getHoursForToday returns a fresh list, so adding yesterday's overnight ranges leaves the
        // caller's list untouched. Those ranges cover the hours after midnight of a span that
        // began yesterday.
        List<OrderingMenuHours> timesToCheck = getHoursForToday(hours, timeZoneName);
        timesToCheck.addAll(getOvernightHoursFromYesterday(hours, timeZoneName));
        for (OrderingMenuHours hour : timesToCheck) {
            Calendar startCal = hour.getStartTime(timeZoneName);
            Calendar endCal = hour.getEndTime(timeZoneName);
            Calendar nowCal = Calendar.getInstance();
            // Both bounds are exclusive: exactly at the start or end time the section is not open.
            if (nowCal.after(startCal) && nowCal.before(endCal)) {
                return true;
            }
        }
        return false;
    }

    public static OrderingMenuHours getNextAvailableHours(List<OrderingMenuHours> hours, String timezone) {
        OrderingMenuHours nextHours = null;
        Calendar nowCal = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        Calendar earliestOpnenTime = Calendar.getInstance(TimeZone.getTimeZone(timezone));

        // check ifthere's a menu that is still to be open.
        for (OrderingMenuHours orderingMenuHours : hours) {
            // First pass: the first entry for today, in list order, whose start is still ahead.
            // This is not necessarily the earliest such entry.
            if (orderingMenuHours.getDay().toIntDay() == earliestOpnenTime.get(Calendar.DAY_OF_WEEK) &&
                    orderingMenuHours.getStartTime(timezone).after(earliestOpnenTime)) {
                nextHours = orderingMenuHours;
                break;
            }
        }

        if (nextHours != null) {
            return nextHours;
        }

        // if there's no more menus from today to be displayed, look for the next day's menu.
        for (int i = 0; i < 7; i++) {
            nowCal.add(Calendar.DAY_OF_WEEK, 1);
            Calendar earliestTime = null;
            for (OrderingMenuHours orderingMenuHours : hours) {
                if (orderingMenuHours.getDay().toIntDay() == nowCal.get(Calendar.DAY_OF_WEEK)) {
                    Calendar startCal = orderingMenuHours.getStartTime(timezone);
                    if (nextHours == null) {
                        nextHours = orderingMenuHours;
                        earliestTime = startCal;
                    } else {
                        if (!startCal.before(earliestTime)) {
                            continue;
                        }
                        nextHours = orderingMenuHours;
                        earliestTime = startCal;
                    }
                }
            }
            if (nextHours != null) {
                break;
            }
        }

        return nextHours;
    }

    public static Map<String, Object> buildAnalyticsParams(final BusinessAttributes attributes, final String supportedVerticalTypes, final String id,
                                                           final String searchRequestId, boolean isOverlay) {
        Map<String, Object> params = new MapBuilder<String, Object>();
        if (attributes != null) {
            final String bizDimension = attributes.getBizDimension();
            if (!StringUtils.isEmpty(bizDimension)) {
                params.put("biz_dimension", bizDimension);
            }
        }
        // Vertical types and id are put even when null or empty, unlike biz_dimension and
        // search_request_id.
        params.put("supported_vertical_types", supportedVerticalTypes);
        params.put("id", id);
        if (!StringUtils.isEmpty(searchRequestId)) {
            params.put("search_request_id", searchRequestId);
        }
        // Source is always present, as either "overlay" or "promoted".
        if (isOverlay) {
            params.put("source", "overlay");
        } else {
            params.put("source", "promoted");
        }

        return params;
    }

    /**
     * Returns all possible time slots in a day, which is 4 slot per hour * 24 hours = 96 time slots
     */
    public static List<String> getTimeSlotsForDay(TimeZone timeZone) {
        // Sets the zone on the shared timeFormat, which getTimeSlotsFrom, isBeforeNow and
        // formatRelativeDateWithDefaults also use.
        timeFormat.setTimeZone(timeZone);
        final Calendar soleCalendar = DateUtils.a(Calendar.getInstance(timeZone));
        soleCalendar.set(Calendar.HOUR_OF_DAY, 0);
        soleCalendar.set(Calendar.MINUTE, 0);
        final List<String> timeSlots = new ArrayList<>();

        // Slot i is i*15 minutes after midnight. For example, slot 0 is midnight, slot 41 is 10:15
        // in the morning and slot 95 is 11:45 at night.
        for (int i = 0; i < 96; i++) {
            timeSlots.add(timeFormat.format(soleCalendar.getTime()));
            soleCalendar.add(Calendar.MINUTE, 15);
        }
        return timeSlots;
    }

    /**
     * Compare timeString to the relative now in timezone. minimum granularity is to the minute.
     *
     * @param timeString string representation of the time to compare relative to now.
     * @param timeZone   label of timezone along with set daylight saving settings
     * @return True if timeString is not after current time.
     */
    public static boolean isCurrentOrPastTime(String timeString, TimeZone timeZone) {
        // && binds before ||, so this is true when timeString equals the current slot or parses to
        // a time before now. The current slot is rounded to the nearest quarter, so at 10:08 the
        // 10:15 slot already counts as current. A null timeString skips the slot match and goes to
        // isBeforeNow.
        return timeString != null && timeString.equals(getTimeSlotsForDay(timeZone).get(getTimeSlotIndex(Calendar.getInstance(timeZone)))) ||
                isBeforeNow(timeString, timeZone);
    }

    /**
     * Compare timeString to the relative now in timezone. minimum granularity is to the minute.
     *
     * @param timeString string representation of the time to compare relative to now.
     * @param timeZone   label of timezone along with set daylight saving settings
     * @return True if timeString is before the current time.
     */
    private static boolean isBeforeNow(String timeString, TimeZone timeZone) {
        try {
            timeFormat.setTimeZone(timeZone);
            Calendar parsed = Calendar.getInstance(timeZone);
            parsed.setTime(timeFormat.parse(timeString));
            Calendar today = Calendar.getInstance(timeZone);
            today.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
            today.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return today.before(Calendar.getInstance(timeZone));
        } catch (ParseException e) {
            // An unparseable time is logged remotely and treated as not past.
            YelpLog.remoteError(PlatformUtil.class.getSimpleName(), e);
            return false;
        }
    }

    /**
     * Generates a list of time slots from a seed date and time based on the time zone.
     * <p>
     * Only values from the seed date and time will be included.
     * <p>
     * ie.) for the current time seed:  9:05 PM.
     * The output list will be: [9:15PM, 9:30PM, 9:45PM, ...]
     */
    public static List<String> getTimeSlotsFrom(Calendar cal) {
        timeFormat.setTimeZone(cal.getTimeZone());

        // A minute already on a quarter still adds 15, so 9:00 starts at 9:15 and the current slot
        // is never included. 9:05 adds 10 to give 9:15.
        int additionalMinutes = cal.get(Calendar.MINUTE) % 15;
        // round up to the next quarter hour mark
        Calendar firstPossibleTime = DateUtils.a(cal);
        firstPossibleTime.add(Calendar.MINUTE, 15 - additionalMinutes);

        List<String> times = new ArrayList<>();

        // We want all times from now/first possible time for the rest of that day
        final Calendar oneDayForward = Calendar.getInstance(firstPossibleTime.getTimeZone());
        while (DateUtils.a(firstPossibleTime, oneDayForward)) {
            times.add(timeFormat.format(firstPossibleTime.getTime()));
            firstPossibleTime.add(Calendar.MINUTE, 15);
        }
        return times;
    }

    /**
     * @param cal The time we want to find the index of
     * @return The index of time given to be found in a List<String> formatted from getTimeSlotsForDay.
     */
    public static int getTimeSlotIndex(Calendar cal) {
        int additionalMinutes = cal.get(Calendar.MINUTE) % 15;
        //if we are closer to the floor minute interval, we want to put the current time into the current time slot
        //and vice-versa
        Calendar time = DateUtils.a(cal);
        // Minutes 0 to 7 past a quarter round down and 8 to 14 round up. 10:07 maps to 10:00
        // (index 40) and 10:08 to 10:15 (index 41).
        if (additionalMinutes < 8) {
            time.add(Calendar.MINUTE, -additionalMinutes);
        } else {
            //round up to the the first possible time with a minute closer to the ceiling int interval
            time.add(Calendar.MINUTE, 15 - additionalMinutes);
        }

        //this necessarily relies on getTimeSlotsForDay for accurate results
        Calendar timeSlotsFiller = DateUtils.a(Calendar.getInstance(time.getTimeZone()));
        timeSlotsFiller.set(Calendar.HOUR_OF_DAY, 0);
        timeSlotsFiller.set(Calendar.MINUTE, 0);
        // Matches against each quarter hour of today in turn. With no match, the result falls back
        // to 0, the midnight slot.
        for (int i = 0; i < 96; i++) {
            if (timeSlotsFiller.compareTo(time) == 0) {
                return i;
            } else {
                timeSlotsFiller.add(Calendar.MINUTE, 15);
            }
        }
        return 0;
    }

    public static Calendar parseTimeToday(String timeString, TimeZone timeZone) {
        SimpleDateFormat localTimeSdf = new SimpleDateFormat("h:mma", Locale.getDefault());
        localTimeSdf.setTimeZone(timeZone);
        Calendar result = Calendar.getInstance(timeZone);
        try {
            Date time = localTimeSdf.parse(timeString);
            Calendar parsed = Calendar.getInstance(timeZone);
            parsed.setTime(time);
            // Only hour and minute come from timeString. The date, seconds and milliseconds stay
            // those of now in timeZone.
            result.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
            result.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
        } catch (ParseException e) {
            // On a parse failure the error is logged and the current time is returned.
            YelpLog.remoteError(PlatformUtil.class.getSimpleName(), e);
        }
        return result;
    }

    /**
     * Given the time supplied as a seed, this is a list of three dates starting
     * 2 days after the seed date, used to display the dates as choices.
     */
    public static List<String> getUpcomingDates(Calendar cal) {
        dayDateFormat.setTimeZone(cal.getTimeZone());
        Calendar first = DateUtils.a(cal);
        List<String> dates = new ArrayList<>();
        // The list starts two days out, so seeded on a Monday it gives Wednesday, Thursday and
        // Friday. Each label uses the shared dayDateFormat in the seed's zone.
        first.add(Calendar.DAY_OF_MONTH, 2);
        for (int i = 0; i < 3; i++) {
            dates.add(dayDateFormat.format(first.getTime()));
            first.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }


    public static String getIsoDateTime(ResourceStrings strings, String datePick, String timePick, String timeZone) {
        final Calendar now = Calendar.getInstance();
        final boolean isToday = TextUtils.equals(datePick, strings.getString(ResourceKeys.today));
        if ((isToday || TextUtils.isEmpty(datePick))
                && (TextUtils.equals(timePick, strings.getString(ResourceKeys.asap)) || TextUtils.isEmpty(timePick))) {
            // Today (or no date) with ASAP (or no time) is not encoded into a datetime string.
            return null;
        }

        String dayString;
        // An empty date is treated as today. Any label other than today or tomorrow must already
        // be in "EEE MMM d" form to parse below.
        if (isToday || TextUtils.isEmpty(datePick)) {
            dayString = dayDateFormat.format(now.getTime());
        } else if (TextUtils.equals(datePick, strings.getString(ResourceKeys.tomorrow))) {
            // Adding the day before YEAR is read keeps the year right when tomorrow falls in the
            // next year.
            now.add(Calendar.DATE, 1);
            dayString = dayDateFormat.format(now.getTime());
        } else {
            dayString = datePick;
        }

        SimpleDateFormat yearExtractFormat = new SimpleDateFormat("yyyy EEE MMM d h:mma", Locale.getDefault());
        yearExtractFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date nowWithTime;
        try {
            // The current year is prepended because the day label carries none. The time must
            // match "h:mma" with the default locale's markers, and a mismatch returns null.
            nowWithTime = yearExtractFormat.parse(now.get(Calendar.YEAR) + " " + dayString + " " + timePick);
        } catch (ParseException unused) {
            return null;
        }
        try {
            // Output has a numeric offset after the seconds, such as "18:45:00-0700", rendered in
            // the given zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            format.setCalendar(Calendar.getInstance(TimeZone.getTimeZone(timeZone), Locale.getDefault()));
            return format.format(nowWithTime);
        } catch (IllegalArgumentException ignored) {
        }
        return null;
    }


    /**
     * @param strings      The string resources from which any known day or date translations can be induced from.
     * @param date         The date Object to translate into a string.
     * @param tz           The timezone to use when formatting the date string from the date Object.
     * @param format       The format used for the day when the date is neither today nor tomorrow.
     * @param timeFormat   The format used for the time.
     * @param stringFormat The format used when generating a date+time string.  (i.e. %s, %s for day+time.)
     * @return A string formatted with a either a relative date description if relevant (like 10:22am or Tomorrow 10:45am),
     * otherwise an absolute date string like Wed Oct 25 10:45am
     */
    public static String formatRelativeDate(final ResourceStrings strings, Date date, TimeZone tz,
                                            SimpleDateFormat format, SimpleDateFormat timeFormat,
                                            final String stringFormat) {
        // timeFormat always keeps tz after the call; format does so only when its branch is used.
        timeFormat.setTimeZone(tz);
        String time = timeFormat.format(date);
        Calendar nowCal = Calendar.getInstance(tz);
        Calendar tomorrowCal = Calendar.getInstance(tz);
        tomorrowCal.add(Calendar.DAY_OF_YEAR, 1);
        Calendar formatCal = Calendar.getInstance(tz);
        formatCal.setTime(date);
        String formatDate;
        int nowDay = nowCal.get(Calendar.DAY_OF_YEAR);
        int tomorrowDay = tomorrowCal.get(Calendar.DAY_OF_YEAR);
        int requestedDay = formatCal.get(Calendar.DAY_OF_YEAR);
        // Days are compared by DAY_OF_YEAR in tz. The same day gives the time alone, the next day
        // the localized tomorrow label plus the time, and any other day the formatted date plus
        // the time.
        if (requestedDay == nowDay) {
            formatDate = time;
        } else {
            String day;
            if (requestedDay == tomorrowDay) {
                day = strings.getString(ResourceKeys.tomorrow);
                formatDate = String.format(stringFormat, day, time);
            } else {
                format.setTimeZone(tz);
                day = format.format(date);
                formatDate = String.format(stringFormat, day, time);
            }
        }
        return formatDate;
    }


    /**
     * @see #formatRelativeDate(com.dalrolio.android.util.ResourceStrings, java.util.Date, java.util.TimeZone, java.text.SimpleDateFormat, java.text.SimpleDateFormat, String)
     * <p>
     * Note: Uses the default day format as defined in this Object, that is "EEE MMM d".
     * Uses the default time format as defined in this Object, that is "h:mma"
     */
    public static String formatRelativeDateWithDefaults(final ResourceStrings strings, Date date, TimeZone tz) {
        return formatRelativeDate(strings, date, tz, dayDateFormat, timeFormat, "%s %s");
    }

    /**
     * Gets the main action item for a business.
     * <p>
     * Returns a primary action item as such:
     * 1) Reservation URLs
     * 2) Make Reservation with Yelp
     * 3) Platform Options
     * 4) Message This Business
     * 5) null
     */
    public static BusinessPageItem getPrimaryAction(BusinessAttributes busAttr, Business bus, final boolean usePrimaryActionFactory, final boolean suppressReservationOption) {
        SearchActionBase primaryAction = null;
        if (busAttr != null) {
            // The factory result is used as is. The orderable-entry override below applies only to
            // the manual scan.
            if (usePrimaryActionFactory) {
                primaryAction = ActionFactory.getPrimaryAction(busAttr.getSearchActions());
            } else {
                List<SearchActionBase> searchActions = busAttr.getSearchActions();
                if (searchActions != null && !searchActions.isEmpty()) {
                    // A Reservation action ends the scan at once. A Platform action is kept only
                    // if none was found earlier, so a later Reservation can still replace it.
                    // Disabled actions are ignored.
                    for (SearchActionBase action : searchActions) {
                        BusinessSearchResult.SearchActionType primaryActionType = action.getActionType();

                        // Get an enabled primary action, preferring Reservation over Platform
                        if (primaryActionType.equals(BusinessSearchResult.SearchActionType.Reservation) && !action.isDisabled()) {
                            primaryAction = action;
                            break;
                        } else if (primaryActionType.equals(BusinessSearchResult.SearchActionType.Platform) && !action.isDisabled() && primaryAction == null) {
                            primaryAction = action;
                        }
                    }
                }

                if (hasOrderableEntry(bus) && primaryAction != null && primaryAction.getActionType() == BusinessSearchResult.SearchActionType.Platform) {
                    // the business's own service options take precedence over a platform action.
                    primaryAction = null;
                }
            }
        }

        if (primaryAction != null) {
            // Anything not of type Platform is cast to SearchAction, and Platform to
            // PlatformAction, so action types must match these classes.
            if (primaryAction.getActionType() != BusinessSearchResult.SearchActionType.Platform) {
                return new ExternalActionItem((SearchAction)primaryAction);
            } else {
                PlatformAction platformAction = (PlatformAction)primaryAction;
                // The first service option carrying all of the action's vertical types wins. With
                // no match, the search falls through to the steps below. From here on bus must not
                // be null.
                for (ServiceOption serviceOption : bus.getServiceOptions()) {
                    if (serviceOption.getVerticalTypes().containsAll(platformAction.getVerticalTypes())) {
                        return new BusinessPageActionItem(serviceOption, platformAction);
                    }
                }
            }
        }

        // suppressReservationOption hides both the reservation item and the orderable entry, but
        // not the generic fallback below.
        if (BusinessBasicInfo.MAKE_RESERVATION.shouldShow(bus) && !suppressReservationOption) {
            return BusinessBasicInfo.MAKE_RESERVATION;
        }
        if (hasOrderableEntry(bus) && !suppressReservationOption) {
            for (ServiceOption option : bus.getServiceOptions()) {
                if (!option.isDisabled() && !option.isHidden()
                        && findFirstValidOption(Collections.singletonList(option)) != null) {
                    return new BusinessPageActionItem(option);
                }
            }
        }
        // Fallback: the first option that is neither disabled nor hidden, whatever its vertical
        // type.
        for (ServiceOption option : bus.getServiceOptions()) {
            if (option.isDisabled() || option.isHidden()) {
                continue;
            }
            return new BusinessPageActionItem(option);
        }
        if (bus.getMessaging() != null && bus.getMessaging().isEnabled()) {
            return BusinessBasicInfo.MESSAGE_THE_BUSINESS;
        } else {
            return null;
        }
    }

    /**
     * Adds minutes to a string representation of time.
     *
     * @return Formatted string representation of the time.
     */
    public static String addMinutesToTime(int minutesFromNow, String lastSelectedTimePick, TimeZone tz) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("h:mma", Locale.getDefault());
            sdf.setTimeZone(tz);
            Date date = sdf.parse(lastSelectedTimePick);
            Calendar c = Calendar.getInstance(tz);
            c.setTime(date);
            // Times wrap at midnight, so "11:50PM" plus 15 gives "12:05AM". Negative minutes move
            // backwards.
            c.add(Calendar.MINUTE, minutesFromNow);
            return sdf.format(c.getTime());
        } catch (ParseException e) {
            YelpLog.remoteError(PlatformUtil.class.getSimpleName(), e);
            // On a parse failure the input string is returned unchanged.
            return lastSelectedTimePick;
        }
    }

    /**
     * Given the fulfillment option a user has selected, is the corresponding service option for this search result closed?
     */
    public static boolean isVerticalOptionAvailable(final FulfillmentInfo info, List<VerticalOptionInformationObject> verticalOptionList, final String timeZoneName) {
        final VerticalOptionInformationObject optionInfo = findMatchingVerticalOption(info, verticalOptionList);
        // True means a matching option exists and is closed now. No match gives false.
        return optionInfo != null && !isOpenNow(optionInfo.getHours(), timeZoneName);
    }

    /**
     * Given the user's selection of fulfillment option, find the corresponding vertical option.
     */
    public static VerticalOptionInformationObject findMatchingVerticalOption(final FulfillmentInfo info, List<VerticalOptionInformationObject> verticalOptionList) {
        for (final VerticalOptionInformationObject infoObject : verticalOptionList) {
            // The first match by apiString wins. Both option types must be non-null.
            if (info.getOptionType().apiString.equals(infoObject.getOptionType().apiString)) {
                return infoObject;
            }
        }
        return null;
    }


    /**
     * A tracking pair is valid if:
     * 1) the key is valid
     * 2) there is a tracking parameter for the key.
     * <p>
     * The tracking "value" comes from a default if missing.
     */
    public static boolean isValidTrackingPair(String key, String value, String defaultValue) {
        return !TextUtils.isEmpty(key) &&
                (!TextUtils.isEmpty(value) || !TextUtils.isEmpty(defaultValue));
    }

    public static void trackSourceIri(final String bizDimension,
                                      final String supportedVerticalTypes,
                                      final String source,
                                      EventIri bizIri,
                                      final EventIri searchIri,
                                      final EventIri menuIri,
                                      final EventIri infoIri,
                                      final EventIri butWebIri,
                                      final EventIri multiBizMenuAggIri,
                                      final EventIri multiBizClosestByNowIri,
                                      final EventIri multiBizPastOrdersIri,
                                      Map<String, Object> extraParams) throws UnsupportedOperationException {

        // Params are put into the caller's map, so it must be mutable and keeps these entries
        // afterwards.
        if (!StringUtils.isEmpty(bizDimension)) {
            extraParams.put("biz_dimension", bizDimension);
        }
        if (!StringUtils.isEmpty(supportedVerticalTypes)) {
            extraParams.put("supported_vertical_types", supportedVerticalTypes);
        }

        if (!StringUtils.isEmpty(source)) {
            if (source.equals("source_business_page")) {
                AppData.trackEvent(bizIri, extraParams);
            } else if (source.equals("source_search_page") || source.equals("source_search_page_skip_biz")) {
                AppData.trackEvent(searchIri, extraParams);
            } else if (source.equals("source_menu_page")) {
                AppData.trackEvent(menuIri, extraParams);
            } else if (source.equals("source_more_info_page")) {
                AppData.trackEvent(infoIri, extraParams);
            } else if (source.equals("source_website_page")) {
                AppData.trackEvent(butWebIri, extraParams);
            } else if (source.equals("source_food_tab")) {
                AppData.trackEvent(multiBizMenuAggIri, extraParams);
            } else if (source.equals("source_nearby_page")) {
                AppData.trackEvent(multiBizClosestByNowIri, extraParams);
            } else if (source.equals("source_order_history")) {
                AppData.trackEvent(multiBizPastOrdersIri, extraParams);
            } else {
                // An unknown non-empty source throws. An empty source tracks nothing and returns
                // normally.
                throw new UnsupportedOperationException(String.format("%s IRI is not tracked.", source));
            }
        }
    }

}
