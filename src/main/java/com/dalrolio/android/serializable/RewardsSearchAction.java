/*
 * Makes a rewards result usable as a search action. Besides Parcel and JSON creation, it reports
 * the YelpReward action type, exposes the stored name, and on launch opens the rewards web view at
 * the action's URL. It has no business page callback, so callers receive null from that getter and
 * must handle it.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.ui.activities.businesspage.BusinessPageCallback;
import com.dalrolio.android.ui.activities.support.RewardsWebViewActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsSearchAction extends _RewardsSearchAction implements SearchAction {

    public static final JsonParser.DualCreator<RewardsSearchAction> CREATOR =
            new JsonParser.DualCreator<RewardsSearchAction>() {
        @Override
        public RewardsSearchAction createFromParcel(Parcel source) {
            RewardsSearchAction obj = new RewardsSearchAction();
            obj.readFromParcel(source);
            return obj;
        }

        @Override
        public RewardsSearchAction parse(JSONObject in) throws JSONException {
            RewardsSearchAction obj = new RewardsSearchAction();
            obj.parseJson(in);
            return obj;
        }

        @Override
        public RewardsSearchAction[] newArray(int size) {
            return new RewardsSearchAction[size];
        }
    };

    @Override
    public BusinessSearchResult.SearchActionType getSearchActionType() {
        return BusinessSearchResult.SearchActionType.YelpReward;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public BusinessPageCallback getBusinessPageCallback() {
        return null;
    }

    /**
     * Ignores the business result, search text and map-page flag, so only getUrl() decides the
     * page, and the source is tagged as search. The activity starts for a result with request code
     * 1070, so the caller's onActivityResult can match the reply by that code.
     */
    @Override
    public void launch(FragmentActivity activity, BusinessSearchResult businessResult, String searchText,
                       boolean isCalledFromMapPage) {
        activity.startActivityForResult(RewardsWebViewActivity.newIntent(activity, getUrl(),
                RewardsWebViewActivity.Source.search), 1070);
    }
}
