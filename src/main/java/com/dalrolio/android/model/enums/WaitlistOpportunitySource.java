/*
 * Identifies where a waitlist opportunity came from, carrying a lower-case source name used for
 * analytics and for Parcel transport. Web-view source strings are mapped onto the constants, with
 * UNKNOWN as the catch-all.
 */
package com.dalrolio.android.model.enums;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public enum WaitlistOpportunitySource implements Parcelable {
    BIZ("biz"),
    SEARCH("search"),
    BIZ_MENU("biz_menu"),
    MORE_INFO("more_info"),
    BIZ_WEBSITE("biz_website"),
    NEARBY("nearby"),
    UNKNOWN("unknown");

    private final String mSource;

    WaitlistOpportunitySource(String source) {
        mSource = source;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The lower-case source name is written rather than the constant name; createFromParcel
        // upper-cases it with Locale.US before valueOf, which works because each constant name is
        // exactly its upper-cased source, e.g. biz_menu to BIZ_MENU.
        parcel.writeString(mSource);
    }

    public static final Parcelable.Creator<WaitlistOpportunitySource> CREATOR =
            new Parcelable.Creator<WaitlistOpportunitySource>() {
                @Override
                public WaitlistOpportunitySource[] newArray(int size) {
                    return new WaitlistOpportunitySource[size];
                }

                @Override
                public WaitlistOpportunitySource createFromParcel(Parcel in) {
                    return WaitlistOpportunitySource.valueOf(in.readString().toUpperCase(Locale.US));
                }
            };

    public final String getSourceNameForAnalytics() {
        return mSource;
    }

    public static String getWaitlistOpportunitySourceStringFromPlatformWebViewActivitySource(String source) {
        // Maps the web-view source and returns its analytics name, e.g. source_menu_page gives
        // biz_menu.
        return getWaitlistOpportunitySourceFromPlatformWebViewActivitySource(source).getSourceNameForAnalytics();
    }

    public static WaitlistOpportunitySource getWaitlistOpportunitySourceFromPlatformWebViewActivitySource(String source) {
        // Matching is exact and case-sensitive; any unlisted string gives UNKNOWN, while a null
        // source throws NullPointerException from the string switch.
        switch (source) {
            case "source_business_page":
                return WaitlistOpportunitySource.BIZ;
            case "source_search_page":
                return WaitlistOpportunitySource.SEARCH;
            case "source_menu_page":
                return WaitlistOpportunitySource.BIZ_MENU;
            case "source_more_info_page":
                return WaitlistOpportunitySource.MORE_INFO;
            case "source_website_page":
                return WaitlistOpportunitySource.BIZ_WEBSITE;
            case "source_nearby_page":
                return WaitlistOpportunitySource.NEARBY;
            default:
                return WaitlistOpportunitySource.UNKNOWN;
        }
    }
}
