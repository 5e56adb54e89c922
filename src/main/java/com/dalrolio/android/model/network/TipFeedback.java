/*
 * Represents feedback left on a quick tip and lets it be shown as a user badge with a time-ago
 * label. Instances come from JSON or a parcel through CREATOR, or are built locally from a tip and
 * the current passport data. Every badge getter except isVerified and getTimeOf reads from the
 * object returned by getUser, so that user must be present before the badge is drawn.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.DisplayableAsUserBadge;
import com.dalrolio.android.serializable.QuickTip;
import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.PassportData;
import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TipFeedback extends _TipFeedback implements DisplayableAsUserBadge.DisplayableAsUserBadgeWithTimeAgo {

    public static final JsonParser.DualCreator<TipFeedback> CREATOR = new JsonParser.DualCreator<TipFeedback>() {

        @Override
        public TipFeedback parse(JSONObject jsonObj) throws JSONException {
            TipFeedback obj = new TipFeedback();
            obj.readFromJson(jsonObj);
            return obj;
        }

        @Override
        public TipFeedback createFromParcel(Parcel in) {
            TipFeedback obj = new TipFeedback();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public TipFeedback[] newArray(int size) {
            return new TipFeedback[size];
        }
    };

    public TipFeedback() {
        // Default Constructor
    }

    public TipFeedback(QuickTip tip, PassportData passport) {
        // Stamps the feedback with the current time and converts the passport data. It takes the
        // business id and the tip id from the tip and leaves the two remaining superclass
        // arguments null.
        super(new Date(), Passport.fromPassportData(passport), tip.getBusinessId(), null, tip.getId(), null);
    }

    ////////////////////////////////////////////
    // DisplayableAsUserBadgeWithTimeAgo Interface
    ///////////////////////////////////

    @Override
    public int getReviewCount() {
        return getUser().getReviewCount();
    }

    @Override
    public int getPhotoCount() {
        return getUser().getPhotoCount();
    }

    @Override
    public int getCheckInCount() {
        return getUser().getCheckInCount();
    }

    @Override
    public int getTipCount() {
        return getUser().getTipCount();
    }

    @Override
    public int getFriendCount() {
        return getUser().getFriendCount();
    }

    @Override
    public boolean isVerified() {
        // Feedback badges are never shown as verified.
        return false;
    }

    @Override
    public Date getTimeOf() {
        // The time-ago label uses the stored timestamp. For feedback built locally, that is the
        // moment of construction.
        return getTimestamp();
    }

    @Override
    public String getSubtitle() {
        return getUser().getDisplayName();
    }

    @Override
    public String getIconUrl() {
        return getUser().getPhotoUrl();
    }

    @Override
    public String getTitle() {
        return getUser().getName();
    }
}
