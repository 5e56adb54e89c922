/*
 * Holds one separator entry among search results, built either from a Parcel or from JSON through
 * CREATOR. It resolves its stored type strings into the two nested enums. findSeparatorType and
 * findSectionHeaderType scan their enum's values for an exact string match and fall back to a
 * default. getMinMapMarkerIndex uses each entry's resolved separator type to find the earliest
 * position whose type affects map markers. copy duplicates the listed fields, advance moves the
 * offset, and most getters only forward to the base class.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.annotations.Ownership;
import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Ownership
public class SearchSeparator extends BaseSearchSeparator {
    /**
     * Each creation path starts from a fresh no-argument instance and then fills it, either from
     * Parcel fields through readFromParcel or from a JSON object through populateFromJson;
     * newArray serves Parcelable array creation.
     */
    public static final JsonParser.DualCreator<SearchSeparator> CREATOR = new JsonParser.DualCreator<SearchSeparator>() {
        @Override
        public SearchSeparator createFromParcel(Parcel parcel) {
            SearchSeparator searchSeparator = new SearchSeparator();
            searchSeparator.readFromParcel(parcel);
            return searchSeparator;
        }

        @Override // android.os.Parcelable.Creator
        public SearchSeparator[] newArray(int i) {
            return new SearchSeparator[i];
        }

        @Override
        public SearchSeparator parse(JSONObject jSONObject) throws JSONException {
            SearchSeparator searchSeparator = new SearchSeparator();
            searchSeparator.populateFromJson(jSONObject);
            return searchSeparator;
        }
    };

    /**
     * Makes a shallow copy: each listed field is assigned by reference, so the copy and the
     * original share the same items list and any other mutable object, and a change to one shows
     * in the other.
     */
    public final SearchSeparator copy() {
        SearchSeparator searchSeparator = new SearchSeparator();
        searchSeparator.id = this.id;
        searchSeparator.searchContext = this.searchContext;
        searchSeparator.items = this.items;
        searchSeparator.position = this.position;
        searchSeparator.source = this.source;
        searchSeparator.sourceInfo = this.sourceInfo;
        searchSeparator.title = this.title;
        searchSeparator.separatorTypeName = this.separatorTypeName;
        searchSeparator.location = this.location;
        searchSeparator.subtitle = this.subtitle;
        searchSeparator.name = this.name;
        searchSeparator.alias = this.alias;
        searchSeparator.extra = this.extra;
        searchSeparator.url = this.url;
        searchSeparator.visible = this.visible;
        searchSeparator.sectionHeaderTypeName = this.sectionHeaderTypeName;
        searchSeparator.count = this.count;
        searchSeparator.flags = this.flags;
        searchSeparator.offset = this.offset;
        searchSeparator.version = this.version;
        return searchSeparator;
    }

    /**
     * Adds i to the current offset, so a negative i moves it back; on a copy this changes only
     * that copy's offset.
     */
    public final void advance(int i) {
        this.offset += i;
    }

    public final SearchSeparatorType findSeparatorType() {
        // Scans the values in declaration order with a case-sensitive match. Because equals is
        // called on the enum's string, a null separatorTypeName does not throw and, like any
        // unknown name, yields SIMPLE. For example, "SEPARATOR_BANNER" gives BANNER while
        // "separator_banner" gives SIMPLE.
        for (SearchSeparatorType searchSeparatorType : SearchSeparatorType.values()) {
            if (searchSeparatorType.getSeparatorType().equals(this.separatorTypeName)) {
                return searchSeparatorType;
            }
        }
        return SearchSeparatorType.SIMPLE;
    }

    /** The separator's type, as findSeparatorType tells it (the name the search screens read). */
    public final SearchSeparatorType getType() {
        return findSeparatorType();
    }

    public final SectionHeaderType findSectionHeaderType() {
        // Uses the same lookup as findSeparatorType: an exact "top_ads" gives TOP_ADS, while
        // "results", null or any other name gives RESULTS.
        for (SectionHeaderType sectionHeaderType : SectionHeaderType.values()) {
            if (sectionHeaderType.getSectionHeaderType().equals(this.sectionHeaderTypeName)) {
                return sectionHeaderType;
            }
        }
        return SectionHeaderType.RESULTS;
    }

    // Lowest position among separators that change map markers, or Integer.MAX_VALUE if there is none.
    public static int getMinMapMarkerIndex(List<SearchSeparator> list) {
        if (list == null || list.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        // Starting at Integer.MAX_VALUE means a list whose separators never change markers also
        // returns it. For SIMPLE at 5, CAROUSEL at 2 and TOP_BUTTON at 3, CAROUSEL is skipped and
        // the result is 3. A null element throws NullPointerException at findSeparatorType.
        int iMin = Integer.MAX_VALUE;
        for (SearchSeparator searchSeparator : list) {
            if (searchSeparator.findSeparatorType().getChangesMapMarkers()) {
                iMin = Math.min(iMin, searchSeparator.getPosition());
            }
        }
        return iMin;
    }

    /**
     * Each constant's string is what findSectionHeaderType matches against sectionHeaderTypeName.
     */
    public enum SectionHeaderType {
        TOP_ADS("top_ads"),
        RESULTS("results");

        private final String mSectionHeaderType;

        SectionHeaderType(String str) {
            this.mSectionHeaderType = str;
        }

        public final String getSectionHeaderType() {
            return this.mSectionHeaderType;
        }
    }

    /**
     * Each constant pairs the string matched by findSeparatorType with the flag read by
     * getMinMapMarkerIndex; only SIMPLE, BUTTON_ONLY and TOP_BUTTON have the flag set.
     */
    public enum SearchSeparatorType {
        SIMPLE("SIMPLE_SEPARATOR_TYPE", true),
        BUTTON_ONLY("SEPARATOR_BUTTON_ONLY_TYPE", true),
        TOP_BUTTON("SEPARATOR_WITH_TOP_BUTTON_TYPE", true),
        HEADER("SEPARATOR_HEADER_TYPE", false),
        CAROUSEL("SEPARATOR_WITH_CAROUSEL", false),
        PREFERENCE_QUESTIONS("SEPARATOR_WITH_SEARCH_PREFERENCE_QUESTIONS", false),
        BANNER("SEPARATOR_BANNER", false),
        CLICKABLE_IMAGE("SEPARATOR_CLICKABLE_IMAGE", false),
        HOVERCARD("SEPARATOR_HOVERCARD", false);

        private final boolean mChangesMapMarkers;
        private final String mSeparatorType;

        SearchSeparatorType(String str, boolean z) {
            this.mSeparatorType = str;
            this.mChangesMapMarkers = z;
        }

        public final String getSeparatorType() {
            return this.mSeparatorType;
        }

        public final boolean getChangesMapMarkers() {
            return this.mChangesMapMarkers;
        }
    }

    /**
     * This and the following overrides return the base class value, except getItems and getName,
     * which read the fields directly; final stops subclasses from changing them.
     */
    @Override // com.dalrolio.android.model.network.BaseSearchSeparator
    public final int getPosition() {
        return super.getPosition();
    }

    @Override // com.dalrolio.android.model.network.BaseSearchSeparator
    public final com.dalrolio.android.model.search.network.v1.SearchContext getSearchContext() {
        return super.getSearchContext();
    }

    @Override // com.dalrolio.android.model.network.BaseSearchSeparator
    public final com.dalrolio.android.model.network.v2.SearchSource getSource() {
        return super.getSource();
    }

    @Override // com.dalrolio.android.model.network.BaseSearchSeparator
    public final String getTitle() {
        return super.getTitle();
    }

    @Override // com.dalrolio.android.model.network.BaseSearchSeparator
    public final String getSeparatorTypeName() {
        return super.getSeparatorTypeName();
    }

    @Override // com.dalrolio.android.model.network.BaseSearchSeparator
    public final List<SeparatorItem> getItems() {
        return this.items;
    }

    @Override // com.dalrolio.android.model.network.BaseSearchSeparator
    public final String getSubtitle() {
        return super.getSubtitle();
    }

    @Override // com.dalrolio.android.model.network.BaseSearchSeparator
    public final SeparatorLocation getLocation() {
        return super.getLocation();
    }

    @Override // com.dalrolio.android.model.network.BaseSearchSeparator
    public final String getAlias() {
        return super.getAlias();
    }

    @Override // com.dalrolio.android.model.network.BaseSearchSeparator
    public final String getName() {
        return this.name;
    }

    @Override // com.dalrolio.android.model.network.BaseSearchSeparator
    public final String getUrl() {
        return super.getUrl();
    }

    @Override // com.dalrolio.android.model.network.BaseSearchSeparator
    public final boolean isVisible() {
        return super.isVisible();
    }
}
