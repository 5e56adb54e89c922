package com.dalrolio.android.ui.activities.businesspage;

/**
 * A utility class for handling data coming from the 'biz_source' query parameter passed to this service when navigating to a business details page from an external source
 */
public enum BizSource {
    Bookmarks("bookmarks"),
    Business("business"),
    Collection("collection"),
    ExternalLink("external_link"),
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

    BizSource(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    /**
     * Returns the BizSource for the given bizSourceValue string
     * Case sensitive.
     *
     * @param bizSourceValue The string representing the data value that needs to be converted to corresponding BizSource object
     *
     * @return The {@link BizSource} if one is matched for the given bizSourceValue string.
     * Otherwise, defaults to {@code Other}.
     */
    public static BizSource toBizSource(String bizSourceValue) {
        // Null and unmatched strings both map to Other.
        BizSource mappedValue = Other;

        if (bizSourceValue != null) {
            for (BizSource value : values()) {
                // Matching uses the wire value from toString, not the constant name, so
                // "search/list" maps to SearchList while "SearchList" maps to Other.
                if (bizSourceValue.equals(value.toString())) {
                    mappedValue = value;
                    break;
                }
            }
        }

        return mappedValue;
    }
}
