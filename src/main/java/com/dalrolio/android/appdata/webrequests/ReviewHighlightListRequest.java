package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.YelpBusinessReviewHighlight;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of a business's review highlights, with how many highlights it has in all.
 */
public class ReviewHighlightListRequest extends ApiRequest<Void, Void, List<YelpBusinessReviewHighlight>> {
    private int mTotal;

    public ReviewHighlightListRequest(String businessId, int offset, int limit, HttpClient httpClient,
            ReviewHighlightListCallback callback) {
        super(RequestType.GET, "business/review_highlights", httpClient, callback);
        addUrlParam("business_id", businessId);
        addUrlParam("offset", offset);
        addUrlParam("limit", limit);
    }

    @Override
    public List<YelpBusinessReviewHighlight> process(JSONObject json) throws YelpException, JSONException {
        List<YelpBusinessReviewHighlight> highlights = JsonUtil.parseJsonList(json.getJSONArray("review_highlights"),
                YelpBusinessReviewHighlight.CREATOR);
        mTotal = json.optInt("total", highlights.size());
        return highlights;
    }

    @Override
    protected void onSuccess(List<YelpBusinessReviewHighlight> highlights) {
        this.<ReviewHighlightListCallback>getCallback().onReviewHighlightListsReceived(highlights, mTotal);
    }

    public interface ReviewHighlightListCallback extends RequestCallback {
        void onReviewHighlightListsReceived(List<YelpBusinessReviewHighlight> reviewHighlights, int total);
    }
}
