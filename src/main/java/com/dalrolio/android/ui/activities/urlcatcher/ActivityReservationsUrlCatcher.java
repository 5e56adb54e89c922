/*
 * Handles reservation links on web schemes. It preloads a table search, opens the business page,
 * and then either starts the in-app reservation flow or shows the link in a web view. The query
 * values covers, date and time become a guest count and a future search time, which are stored in
 * the shared reservation search store. Every path that passes the filters logs a deeplink-open
 * event keyed by the business id, which may be null, and then finishes the activity.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.logging.ErrorReporter;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.model.network.ReservationSearchParams;
import com.dalrolio.android.reservationtime.ReservationTimeHelper;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.timeutils.TimeUtils;
import com.dalrolio.android.ui.activities.reservations.ActivityReservationFlow;
import com.dalrolio.android.ui.activities.support.WebViewActivity;
import com.dalrolio.android.uriparsing.UriQueryParser;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.util.YelpLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;

public class ActivityReservationsUrlCatcher extends YelpUrlCatcherActivity {
    /**
     * Set from the second path segment in onCreate. It stays null when the path has only one
     * segment or no link arrived, and it is logged either way.
     */
    public String businessId;

    @Override
    public boolean isFlagged() {
        return false;
    }

    /**
     * Builds an explicit VIEW intent carrying the link, so other code can send a URL straight to
     * this catcher.
     */
    public static Intent buildIntent(Context context, Uri url) {
        return new Intent("android.intent.action.VIEW", url, context, ActivityReservationsUrlCatcher.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.fromIntent(getIntent());
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "http", "/rez", null));
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "https", "/rez", null));
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "http", "/reservations", null));
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "https", "/reservations", null));
            filters.apply();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        Uri data = getIntent().getData();
        if (data != null) {
            // For /reservations/biz-1 the segments are reservations, biz-1, so biz-1 becomes the
            // business id.
            this.businessId = data.getPathSegments().size() > 1 ? data.getPathSegments().get(1) : null;
            String covers = UriQueryParser.getQueryParameter("covers", data);
            String dateString = UriQueryParser.getQueryParameter("date", data);
            String timeString = UriQueryParser.getQueryParameter("time", data);
            // The search store is touched only when at least one of covers, date or time is
            // non-empty.
            if (!StringUtils.isEmpty((CharSequence) covers) || !StringUtils.isEmpty((CharSequence) dateString) || !StringUtils.isEmpty((CharSequence) timeString)) {
                int coverCount = 2;
                try {
                    // Integer.valueOf throws NumberFormatException for a missing or non-numeric
                    // covers value. That exception is reported and leaves the default of 2 guests.
                    coverCount = Integer.valueOf(covers).intValue();
                } catch (NumberFormatException e) {
                    YelpLog.remoteError(e);
                }
                // The guest count is capped at 20, so covers=35 searches for 20.
                int totalGuests = Math.min(coverCount, 20);
                Calendar searchTime = Calendar.getInstance();
                if (!StringUtils.isEmpty((CharSequence) dateString)) {
                    try {
                        // A date in year-month-day form replaces the calendar with midnight of
                        // that day. A value that does not parse keeps the current time and is
                        // reported.
                        searchTime.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateString));
                    } catch (ParseException e) {
                        ErrorReporter.report("Could not parse search url param date with value: ", dateString, "ReservationBookingFlow");
                    }
                }
                if (!StringUtils.isEmpty((CharSequence) timeString)) {
                    try {
                        // The time uses four-digit 24-hour form: 1930 sets hour 19 and minute 30
                        // on the chosen day. Fields 11 and 12 are the Calendar hour-of-day and
                        // minute fields.
                        Date searchDate = new SimpleDateFormat("HHmm", Locale.US).parse(timeString);
                        searchTime.set(11, searchDate.getHours());
                        searchTime.set(12, searchDate.getMinutes());
                    } catch (ParseException e) {
                        ErrorReporter.report("Could not parse search url param time with value: ", timeString, "ReservationBookingFlow");
                    }
                } else {
                    // Without a time, ReservationTimeHelper sets a default time on searchTime.
                    ReservationTimeHelper.INSTANCE.setDefaultTime(searchTime, 15, 19, 23);
                    searchTime.getTime();
                }
                // A result at or before now, such as a past date or an earlier hour today, is
                // replaced by TimeUtils.getNextAvailableDate().
                if (!searchTime.after(Calendar.getInstance())) {
                    searchTime.setTime(TimeUtils.getNextAvailableDate());
                }
                ReservationSearchParams model = new ReservationSearchParams(totalGuests, searchTime.getTime());
                AppData.getInstance().getReservationSearchStore().setSearchParams(model);
            }
            if (!TextUtils.isEmpty(this.businessId)) {
                // The business page starts before the flow or web view below, so it sits under
                // them in the back stack.
                startActivity(BusinessIntentFactory.getInstance().getBusinessIntent(this, this.businessId));
            }
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("business_id", this.businessId);
        AppData.logIri(EventIri.ReservationDeepLinkOpen, hashMap);
        // Only a link whose first path segment is rez opens the native flow. Links under
        // /reservations, and a null link, go to the web view.
        if (data == null || !data.getPathSegments().get(0).equals("rez")) {
            startActivity(WebViewActivity.getWebIntent(this, data, "", null, EnumSet.noneOf(WebViewFeature.class), BackBehavior.FINISH_ON_UP, null));
        } else {
            // The full link string is passed along with fixed source labels for the deeplink page
            // and the universal link.
            startActivity(ActivityReservationFlow.newIntent(this, this.businessId, null, null, null, "source_deeplink_page", null, null, data.toString(), "universallink"));
        }
        finish();
    }
}
