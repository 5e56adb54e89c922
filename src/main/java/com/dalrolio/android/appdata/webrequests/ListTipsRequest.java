package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of the tips written about a business, with how many tips it has in all.
 */
public class ListTipsRequest extends ApiRequest<Void, Void, List<QuickTip>> {
    private int mTotal;

    /** friendsOnly: only the tips of the user's friends. */
    public ListTipsRequest(String businessId, int offset, int limit, boolean friendsOnly, ListTipsCallback callback) {
        super(RequestType.GET, "business/quicktips", AppData.instance().getHttpClient(), callback);
        addUrlParam("business_id", businessId);
        addUrlParam("offset", offset);
        addUrlParam("limit", limit);
        if (friendsOnly) {
            addUrlParam("friends_only", 1);
        }
    }

    @Override
    public List<QuickTip> process(JSONObject json) throws YelpException, JSONException {
        List<QuickTip> tips = JsonUtil.parseJsonList(json.getJSONArray("quicktips"), QuickTip.CREATOR);
        mTotal = json.optInt("total", tips.size());
        return tips;
    }

    @Override
    protected void onSuccess(List<QuickTip> tips) {
        this.<ListTipsCallback>getCallback().onTipsReceived(tips, mTotal);
    }

    public interface ListTipsCallback extends RequestCallback {
        void onTipsReceived(List<QuickTip> tips, int total);
    }
}
