package com.dalrolio.android.serializable;

import android.location.Address;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.parcelgen.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A business as the API sends it, plus where it came from: the search request, query and format
 * mode it was loaded with.
 */
public class YelpBusiness extends _YelpBusiness implements Mappable, SerializableListItem,
        com.dalrolio.android.ui.panels.businesssearch.BusinessProvider {

    public static final JsonParser.DualCreator<YelpBusiness> CREATOR = new JsonParser.DualCreator<YelpBusiness>() {
        @Override
        public YelpBusiness[] newArray(int size) {
            return new YelpBusiness[size];
        }

        @Override
        public YelpBusiness createFromParcel(Parcel source) {
            YelpBusiness business = new YelpBusiness();
            business.readFromParcel(source);
            return business;
        }

        @Override
        public YelpBusiness parse(JSONObject jsonObject) throws JSONException {
            YelpBusiness business = new YelpBusiness();
            business.readFromJson(jsonObject);
            return business;
        }
    };

    public String requestId;
    public BusinessFormatMode formatMode;
    private String mSearchQuery;
    private YelpBusinessReview mReview;

    public YelpBusiness() {
    }

    /**
     * Parses every business of the array, keyed by id, each marked with the request and format
     * mode it was loaded with.
     */
    public static HashMap<String, YelpBusiness> parseBusinessMap(JSONArray businesses, String requestId,
                                                                 BusinessFormatMode formatMode) throws JSONException {
        HashMap<String, YelpBusiness> map = new HashMap<String, YelpBusiness>();
        for (int i = 0; i < businesses.length(); i++) {
            YelpBusiness business = CREATOR.parse(businesses.getJSONObject(i));
            business.requestId = requestId;
            business.formatMode = formatMode;
            map.put(business.getId(), business);
        }
        return map;
    }

    public LatLng getLatLng() {
        return new LatLng(mLatitude, mLongitude);
    }

    /**
     * The business's address and position as an android Address, lines in API order.
     */
    public Address getAddress() {
        Address address = new Address(Locale.getDefault());
        List<String> lines = getAddressLines();
        if (lines != null) {
            for (int i = 0; i < lines.size(); i++) {
                address.setAddressLine(i, lines.get(i));
            }
        }
        address.setLocality(mCity);
        address.setAdminArea(mState);
        address.setPostalCode(mZip);
        address.setCountryCode(mCountry);
        address.setLatitude(mLatitude);
        address.setLongitude(mLongitude);
        address.setFeatureName(mName);
        address.setPhone(mPhone);
        return address;
    }

    /** The detail the business was loaded in; null when not loaded through a format mode. */
    public BusinessFormatMode getFormatMode() {
        return formatMode;
    }

    public String getSearchQuery() {
        return mSearchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        mSearchQuery = searchQuery;
    }

    /**
     * The review shown with this business, where a list pairs each business with one review.
     */
    /** The check-in offer as it changed on the offer's screen (earned, redeemed, used). */
    public void setCheckInOffer(Offer offer) {
        mCheckInOffer = offer;
    }

    public YelpBusinessReview getReview() {
        return mReview;
    }

    public void setReview(YelpBusinessReview review) {
        mReview = review;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeValue(requestId);
        parcel.writeSerializable(formatMode);
        parcel.writeValue(mSearchQuery);
        parcel.writeParcelable(mReview, flags);
        parcel.writeValue(mRatingText);
        parcel.writeInt(mPriceRange);
        parcel.writeSerializable(licenseStatus == null ? null : licenseStatus.name());
        parcel.writeStringArray(mMessagingCallToAction == null ? null
                : new String[] {mMessagingCallToAction.type, mMessagingCallToAction.title});
        int categoryCount = mCategories == null ? -1 : mCategories.size();
        parcel.writeInt(categoryCount);
        for (int i = 0; i < categoryCount; i++) {
            parcel.writeString(mCategories.get(i).alias);
            parcel.writeString(mCategories.get(i).title);
        }
        parcel.writeString(mPromoBanner == null ? null : mPromoBanner.getHtmlText());
        parcel.writeIntArray(mPromoBanner == null ? null : mPromoBanner.getTextColorRgb());
        parcel.writeString(mTimeZone);
        parcel.writeString(mResponseTimeBadge == null ? null : mResponseTimeBadge.getHtmlText());
        parcel.writeString(mResponseTimeBadge == null ? null : mResponseTimeBadge.getHighlightText());
        parcel.writeIntArray(mResponseTimeBadge == null ? null : mResponseTimeBadge.getHighlightColor());
        parcel.writeInt(mYelpGuaranteed ? 1 : 0);
        parcel.writeTypedList(mReviewHighlights);
        parcel.writeInt(mSummaryCount);
        parcel.writeString(mMenuUrl);
        parcel.writeStringList(mLocalizedHours);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        requestId = (String) in.readValue(YelpBusiness.class.getClassLoader());
        formatMode = (BusinessFormatMode) in.readSerializable();
        mSearchQuery = (String) in.readValue(YelpBusiness.class.getClassLoader());
        mReview = in.readParcelable(YelpBusinessReview.class.getClassLoader());
        mRatingText = (String) in.readValue(YelpBusiness.class.getClassLoader());
        mPriceRange = in.readInt();
        String status = (String) in.readSerializable();
        licenseStatus = status == null ? null : com.dalrolio.android.model.enums.VerifiedLicenseStatus.valueOf(status);
        String[] callToAction = in.createStringArray();
        mMessagingCallToAction = callToAction == null ? null : new MessagingCallToAction(callToAction[0], callToAction[1]);
        int categoryCount = in.readInt();
        mCategories = categoryCount < 0 ? null : new java.util.ArrayList<BusinessCategory>();
        for (int i = 0; i < categoryCount; i++) {
            mCategories.add(new BusinessCategory(in.readString(), in.readString()));
        }
        String bannerText = in.readString();
        int[] bannerColor = in.createIntArray();
        mPromoBanner = bannerText == null && bannerColor == null ? null
                : new com.dalrolio.android.model.network.PromoBanner(bannerText, bannerColor);
        mTimeZone = in.readString();
        String badgeText = in.readString();
        String badgeHighlight = in.readString();
        int[] badgeColor = in.createIntArray();
        mResponseTimeBadge = badgeText == null && badgeHighlight == null && badgeColor == null ? null
                : new com.dalrolio.android.model.network.ResponseTimeBadge(badgeText, badgeHighlight, badgeColor);
        mYelpGuaranteed = in.readInt() == 1;
        mReviewHighlights = in.createTypedArrayList(YelpBusinessReviewHighlight.CREATOR);
        mSummaryCount = in.readInt();
        mMenuUrl = in.readString();
        mLocalizedHours = in.createStringArrayList();
    }

    /** A category of the business: its alias (as searches name it) and its title. */
    public static class BusinessCategory {
        public final String alias;
        public final String title;

        public BusinessCategory(String alias, String title) {
            this.alias = alias;
            this.title = title;
        }
    }

    /** What messaging the business offers: its kind ("RAQ": request a quote) and the button's title. */
    public static class MessagingCallToAction {
        public final String type;
        public final String title;

        public MessagingCallToAction(String type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    private List<BusinessCategory> mCategories;
    private String mTimeZone;

    /** The time zone the business keeps its hours in (the device's when the API names none). */
    public java.util.TimeZone getTimeZone() {
        return mTimeZone == null ? java.util.TimeZone.getDefault() : java.util.TimeZone.getTimeZone(mTimeZone);
    }
    private String mRatingText;
    private int mPriceRange;
    private com.dalrolio.android.model.network.PromoBanner mPromoBanner;
    private MessagingCallToAction mMessagingCallToAction;
    public com.dalrolio.android.model.enums.VerifiedLicenseStatus licenseStatus;

    /** Whether the business's license is verified. */
    public boolean hasVerifiedLicense() {
        return licenseStatus == com.dalrolio.android.model.enums.VerifiedLicenseStatus.VERIFIED;
    }

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        mTimeZone = json.isNull("time_zone") ? null : json.optString("time_zone");
        JSONArray categories = json.optJSONArray("categories");
        mCategories = new java.util.ArrayList<>();
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            mCategories.add(new BusinessCategory(category.optString("alias"), category.optString("title")));
        }
        mRatingText = json.isNull("rating_text") ? null : json.optString("rating_text");
        mPriceRange = json.optInt("price_range");
        JSONObject banner = json.optJSONObject("promo_banner");
        mPromoBanner = banner == null ? null : com.dalrolio.android.model.network.PromoBanner.parse(banner);
        JSONObject messageTheBusiness = json.optJSONObject("message_the_business");
        mMessageTheBusiness = messageTheBusiness == null ? null
                : new MessageTheBusiness(messageTheBusiness.optString("messaging_use_case", null));
        JSONObject callToAction = json.optJSONObject("messaging_call_to_action");
        mMessagingCallToAction = callToAction == null ? null
                : new MessagingCallToAction(callToAction.optString("type"), callToAction.optString("title"));
        licenseStatus = json.isNull("verified_license_status") ? null
                : com.dalrolio.android.model.enums.VerifiedLicenseStatus.fromApiString(json.optString("verified_license_status"));
        JSONObject badge = json.optJSONObject("response_time_badge");
        mResponseTimeBadge = badge == null ? null : com.dalrolio.android.model.network.ResponseTimeBadge.parse(badge);
        mYelpGuaranteed = json.optBoolean("is_yelp_guaranteed");
        JSONArray highlights = json.optJSONArray("review_highlights");
        mReviewHighlights = highlights == null ? new java.util.ArrayList<YelpBusinessReviewHighlight>()
                : com.dalrolio.parcelgen.JsonUtil.parseJsonList(highlights, YelpBusinessReviewHighlight.CREATOR);
        mSummaryCount = json.optInt("summary_count", mReviewHighlights.size());
        mMenuUrl = json.isNull("menu_url") ? null : json.optString("menu_url");
        JSONArray hours = json.optJSONArray("localized_hours");
        mLocalizedHours = new java.util.ArrayList<String>();
        for (int i = 0; hours != null && i < hours.length(); i++) {
            mLocalizedHours.add(hours.getString(i));
        }
    }

    public List<BusinessCategory> getCategories() {
        return mCategories;
    }

    /** The titles of the business's categories, joined. */
    public String getCategoriesText(com.dalrolio.android.appdata.LocaleSettings localeSettings) {
        StringBuilder text = new StringBuilder();
        for (BusinessCategory category : mCategories == null ? java.util.Collections.<BusinessCategory>emptyList() : mCategories) {
            text.append(text.length() == 0 ? "" : ", ").append(category.title);
        }
        return text.toString();
    }

    public String getRatingText() {
        return mRatingText;
    }

    public int getPriceRange() {
        return mPriceRange;
    }

    public com.dalrolio.android.model.network.PromoBanner getPromoBanner() {
        return mPromoBanner;
    }

    public MessagingCallToAction getMessagingCallToAction() {
        return mMessagingCallToAction;
    }

    private com.dalrolio.android.model.network.ResponseTimeBadge mResponseTimeBadge;
    private boolean mYelpGuaranteed;

    /** How quickly the business answers messages; null when the API gives none. */
    public com.dalrolio.android.model.network.ResponseTimeBadge getResponseTimeBadge() {
        return mResponseTimeBadge;
    }

    /** Whether the business's work is guaranteed by the app's guarantee programme. */
    public boolean isYelpGuaranteed() {
        return mYelpGuaranteed;
    }

    private List<YelpBusinessReviewHighlight> mReviewHighlights = new java.util.ArrayList<YelpBusinessReviewHighlight>();
    private int mSummaryCount;

    /** The sentences of its reviews the business's page quotes (the first ones of them). */
    public List<YelpBusinessReviewHighlight> getReviewHighlights() {
        return mReviewHighlights;
    }

    /** How many review highlights the business has in all. */
    public int getSummaryCount() {
        return mSummaryCount;
    }

    /** The number to dial for the business (its phone as the API gives it, not as shown). */
    public String getDialablePhone() {
        return mPhone;
    }

    /** The business's address lines joined, URL-encoded for a map's query; empty with no address. */
    public String getAddressForDrivingDirections() {
        List<String> lines = getAddressLines();
        if (lines == null || lines.isEmpty()) {
            return "";
        }
        try {
            return java.net.URLEncoder.encode(android.text.TextUtils.join(", ", lines), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The business's id as the API knows it (not its alias). */
    public String getApiBusinessId() {
        return getId();
    }

    /** A business stands for itself in a list of businesses. */
    @Override
    public YelpBusiness getBusiness() {
        return this;
    }

    private String mMenuUrl;

    /** The town or city of the business's address. */
    public String getLocality() {
        return mCity;
    }

    /** The business's phone as shown where it is (the API's display form, else its number). */
    public String getLocalizedPhone() {
        return mDisplayPhone != null ? mDisplayPhone : mPhone;
    }

    /** The address of the business's menu on the web; null when it has none. */
    public String getMenuUrl() {
        return mMenuUrl;
    }

    private List<String> mLocalizedHours = new java.util.ArrayList<String>();

    /** The business's opening hours as shown, a line a day. */
    public List<String> getLocalizedHours() {
        return mLocalizedHours;
    }

    // The questions on the composer (messaging)

    /** How messaging the business is offered: its use case (request a quote, a consultation...). Read from JSON only. */
    public static class MessageTheBusiness {
        public final String messagingUseCase;

        public MessageTheBusiness(String messagingUseCase) {
            this.messagingUseCase = messagingUseCase;
        }

        public String getMessagingUseCase() {
            return messagingUseCase;
        }
    }

    private transient MessageTheBusiness mMessageTheBusiness;

    /** Whether the signed-in user bookmarked the business, as the app last set it. */
    private transient boolean mBookmarked;

    public boolean isBookmarked() {
        return mBookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        mBookmarked = bookmarked;
    }

    public MessageTheBusiness getMessageTheBusiness() {
        return mMessageTheBusiness;
    }

    /** The business's name as shown to the user of the locale. */
    public String getDisplayName(com.dalrolio.android.appdata.LocaleSettings localeSettings) {
        return getName();
    }

    /** The name shown, the text and the link a share of the business gives: its name and its page's address. */
    public String getDisplayName() {
        return getName();
    }

    public String getShareText() {
        return getName();
    }

    public String getShareUrl() {
        return getUrl();
    }
}
