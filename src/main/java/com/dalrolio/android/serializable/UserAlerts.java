/*
 * Holds a user's pending alerts (compliments, friend requests, tip and photo feedback, plus an
 * offer summary) on top of the generated _UserAlerts fields. CREATOR builds an instance from
 * either a Parcel or a JSONObject by making an empty object and letting the parent's reader fill
 * it. The public constructor builds one directly from collections.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;
import com.dalrolio.android.model.network.OfferSummary;

public class UserAlerts extends _UserAlerts {
    public static final JsonParcelCreator<UserAlerts> CREATOR = new JsonParcelCreator<UserAlerts>() {
        @Override
        public UserAlerts[] newArray(int size) {
            return new UserAlerts[size];
        }

        @Override
        public UserAlerts createFromParcel(Parcel source) {
            UserAlerts obj = new UserAlerts();
            obj.readFromParcel(source);
            return obj;
        }

        @Override
        public UserAlerts parse(JSONObject object) throws JSONException {
            UserAlerts obj = new UserAlerts();
            obj.readFromJson(object);
            return obj;
        }
    };

    public UserAlerts(Collection<Compliment> x, Collection<FriendRequest> fr, Collection<TipFeedback> tf,
                      Collection<PhotoFeedback> pf) {
        this();
        // Each collection is copied into a new ArrayList, so later changes to the caller's
        // collections do not affect these alerts. A null collection fails in the ArrayList
        // constructor.
        mCompliments = new ArrayList<Compliment>(x);
        mFriendRequests = new ArrayList<FriendRequest>(fr);
        mTipFeedbacks = new ArrayList<TipFeedback>(tf);
        mBizPhotoFeedbacks = new ArrayList<PhotoFeedback>(pf);
    }

    protected UserAlerts() {
    }

    public void setOfferSummary(OfferSummary summary) {
        mOfferSummary = summary;
    }

    public void clearTipFeedbackAlerts() {
        mTipFeedbacks.clear();
    }

    public void clearPhotoFeedbackAlerts() {
        mBizPhotoFeedbacks.clear();
    }
}
