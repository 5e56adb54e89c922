/*
 * Defines the fixed set of search analytics events and lets them be passed as Parcelables. Each
 * constant carries a slash-separated path string, which getIriName returns. Most constants report
 * the EVENT category through the shared getCategory; the two ad impression constants override it
 * with their own bodies and report AUTO. Parceling writes only the ordinal, and reading indexes
 * values() with it, so the writer and the reader must share the same constant order.
 */
package com.dalrolio.android.search.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.analytics.AnalyticCategory;
import com.dalrolio.android.analytics.iris.Iri;

public enum SearchEventIri implements Iri, Parcelable {
    /**
     * A constant with a body is an anonymous subclass of the enum, so this getCategory replaces
     * the shared one and returns AUTO instead of EVENT.
     */
    AdSearchListImpression("ads/search/list/impression") {
        @Override
        public AnalyticCategory getCategory() {
            return AnalyticCategory.AUTO;
        }
    },
    AdSearchMapImpression("ads/search/map/impression") {
        @Override
        public AnalyticCategory getCategory() {
            return AnalyticCategory.AUTO;
        }
    },
    /**
     * Constants without a body use the enum-level getCategory and so report EVENT.
     */
    MessagingSearchBannerCTATap("search/separator_banner/tapped"),
    SearchAlternativeSearchAlertTap("search/alt_search_alert/tap"),
    SearchAlternativeSearchAlertDismiss("search/alt_search_alert/dismiss"),
    SearchBackButtonTap("search/back_button/tap"),
    SearchCategoryTapped("search/category/tapped"),
    SearchFilter("search/filter"),
    SearchFilterRequestAQuoteShown("search/filter/request_a_quote/shown"),
    SearchFilterRequestAQuoteOpen("search/filter/request_a_quote/open"),
    SearchFilterReservationOpen("search/filter/reservation_filter/open"),
    SearchFilterReservationCancel("search/filter/reservation_filter/cancel"),
    SearchFilterDeliveryOpen("search/filter/delivery_filter/open"),
    SearchFilterDeliveryCancel("search/filter/delivery_filter/cancel"),
    SearchSeparatorCarouselTapped("search/separator_carousel_item/tapped"),
    SearchTagFilterDeliveryOpen("search/tag/delivery_filter/open"),
    SearchTagFilterOpenNowOpen("search/tag/opennow_filter/open"),
    SearchTagFilterToggle("search/tag_toggle"),
    SearchTagTooltip("search/tag/tooltip"),
    SearchDymAddress("search/dym/address"),
    SearchBarPlatformOpen("search/bar/delivery_filter/open"),
    SearchButtonKeyboard("search/button/keyboard"),
    SearchButtonUi("search/button/ui"),
    SearchGlobal("search/global/suggest_search"),
    SearchActionsShown("search/actions_shown"),
    SearchHealthAlert("search/health_alert"),
    SearchListBookmarkClick("search/bookmark/click"),
    SearchListBusinessPricingInfoButtonTap("search/list/business/pricing_info_button/tap"),
    VerticalSearchCouponCopied("search/platform/coupon/copied"),
    VerticalSearchCouponClosed("search/platform/coupon/close"),
    SearchMapListPositionChanged("search/maplist/position/changed"),
    SearchNetworkSettings("search/network_settings");
    
    /**
     * Reads back the int written by writeToParcel and uses it as an index into values(), so 7
     * yields SearchFilter. An index outside the array throws ArrayIndexOutOfBoundsException.
     * Inserting or reordering constants changes what an already written parcel decodes to.
     */
    public static final Parcelable.Creator<SearchEventIri> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final SearchEventIri createFromParcel(Parcel in) {
            return SearchEventIri.values()[in.readInt()];
        }

        @Override // android.os.Parcelable.Creator
        public final SearchEventIri[] newArray(int size) {
            return new SearchEventIri[size];
        }
    };
    /**
     * Set once by the constructor and returned unchanged by getIriName.
     */
    private final String mIri;

    SearchEventIri(String iri) {
        this.mIri = iri;
    }

    @Override // com.dalrolio.android.iri.Iri
    public AnalyticCategory getCategory() {
        return AnalyticCategory.EVENT;
    }

    @Override // com.dalrolio.android.iri.Iri
    public String getIriName() {
        return this.mIri;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // The parcel holds only an int and no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, and flags are not consulted.
        dest.writeInt(ordinal());
    }
}
