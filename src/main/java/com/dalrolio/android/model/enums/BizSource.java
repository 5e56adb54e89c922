/*
 * Business-page sources, each tied to a string that toString returns; toBizSource maps such a
 * string back to its constant.
 */
package com.dalrolio.android.model.enums;

public enum BizSource {
    Bookmarks("bookmarks"),
    Business("business"),
    Collection("collection"),
    ExternalLink("external_link"),
    FoodPhotoDiscovery("food_photo_discovery"),
    Home("home"),
    Nearby("nearby"),
    NearbyMore("nearby/more"),
    Other("other"),
    Platform("platform"),
    PushNotification("push_notification"),
    SearchList("search/list"),
    SearchListLightbox("search/list/lightbox"),
    SearchMap("search/map"),
    Suggest("search/suggest"),
    Weekly("weekly");


    private final String mValue;

    private BizSource(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    /**
     * Scans values for an exact, case-sensitive match on the string, not the name: search/map
     * gives SearchMap, SearchMap gives Other, and null or any unknown string gives Other.
     */
    public static BizSource toBizSource(String s) {
        if (s != null) {
            for (BizSource p : BizSource.values()) {
                if (s.equals(p.toString())) return p;
            }
        }
        return Other;
    }
}
