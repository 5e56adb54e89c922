package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of a business's reviews in one language: the reviews, the language they are in and how
 * many reviews the business has in each language.
 */
public class ReviewListRequest extends ApiRequest<Void, Void, ReviewListRequest.ReviewListResponse> {
    /** The language asked for. */
    public final Locale mLocale;

    public ReviewListRequest(String businessId, int offset, int limit, Locale locale, ReviewCallback callback) {
        super(RequestType.GET, "business/reviews", AppData.instance().getHttpClient(), callback);
        mLocale = locale;
        addUrlParam("business_id", businessId);
        addUrlParam("offset", offset);
        addUrlParam("limit", limit);
        addUrlParam("review_lang", locale.toString());
    }

    @Override
    public ReviewListResponse process(JSONObject json) throws YelpException, JSONException {
        // The answer names its language; without one, the reviews are in the language asked for.
        Locale locale = json.has("review_lang") ? toLocale(json.getString("review_lang")) : mLocale;
        Map<Locale, Integer> counts = new LinkedHashMap<Locale, Integer>();
        JSONObject languages = json.optJSONObject("review_languages");
        if (languages != null) {
            for (Iterator<String> keys = languages.keys(); keys.hasNext(); ) {
                String key = keys.next();
                counts.put(toLocale(key), languages.getInt(key));
            }
        }
        return new ReviewListResponse(JsonUtil.parseJsonList(json.getJSONArray("reviews"), YelpBusinessReview.CREATOR),
                locale, counts);
    }

    /** A locale written as its language, or as language and country ("en_US"). */
    private static Locale toLocale(String name) {
        String[] parts = name.split("_", 2);
        return parts.length == 1 ? new Locale(parts[0]) : new Locale(parts[0], parts[1]);
    }

    @Override
    protected void onSuccess(ReviewListResponse response) {
        this.<ReviewCallback>getCallback().onReviewsReceived(response);
    }

    public static class ReviewListResponse {
        public final List<YelpBusinessReview> mReviews;
        public final Locale mLocale;
        public final Map<Locale, Integer> mCounts;

        public ReviewListResponse(List<YelpBusinessReview> reviews, Locale locale, Map<Locale, Integer> counts) {
            mReviews = reviews;
            mLocale = locale;
            mCounts = counts;
        }
    }

    public interface ReviewCallback extends RequestCallback {
        void onReviewsReceived(ReviewListResponse response);
    }
}
