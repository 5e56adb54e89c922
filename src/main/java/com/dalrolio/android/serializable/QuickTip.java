/*
 * A quick tip model that can be built from a parcel or from JSON through its creator, or directly
 * from its fields, and that tracks the viewing user's likes. Adding or removing a like replaces
 * the feedback type list with a changed copy and moves the positive count with it. getFeedback
 * builds a feedback object from those two values on its first call and returns that same object
 * afterwards, so it holds the values as they were at that first call.
 */
package com.dalrolio.android.serializable;

import android.net.Uri;
import android.os.Parcel;

import com.dalrolio.android.ui.widgets.FeedbackToggleButton;
import com.dalrolio.parcelgen.JsonParser.DualCreator;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickTip extends _QuickTip implements FeedbackToggleButton.FeedEntryWithFeedback, BusinessInfoProvider {

    public static final String FEEDBACK_TYPE_POSITIVE = "POSITIVE";
    public static final String FEEDBACK_TYPE_NONE = "NONE";

    protected QuickTip() {
        super();
    }

    /**
     * The feedback type list is copied, so later changes to the caller's list do not touch the
     * tip.
     */
    public QuickTip(String id, String userName, String userId, Uri userPhotoUri, String text, Date time, int positiveCount, ArrayList<String> feedbackTypes) {
        this();
        mId = id;
        mUserName = userName;
        mUserId = userId;
        mPhotoUri = userPhotoUri;
        mText = text;
        mTime = time;
        mPositiveFeedback = positiveCount;
        mFeedbackTypes = new ArrayList<String>(feedbackTypes);
    }

    @Override
    public void addPositiveFeedback() {
        // Copies before adding, so a list handed out earlier is not changed.
        ArrayList<String> types = new ArrayList<String>(mFeedbackTypes);
        types.add(FEEDBACK_TYPE_POSITIVE);
        mFeedbackTypes = types;
        mPositiveFeedback++;
    }

    @Override
    public void removePositiveFeedback() {
        ArrayList<String> types = new ArrayList<String>(mFeedbackTypes);
        types.remove(0);
        mFeedbackTypes = types;
        // Keeps the positive count from going below zero.
        if (mPositiveFeedback > 0) {
            mPositiveFeedback--;
        }
    }

    public void setText(String text) {
        mText = text;
    }

    public static final DualCreator<QuickTip> CREATOR = new DualCreator<QuickTip>() {

        @Override
        public QuickTip[] newArray(int size) {
            return new QuickTip[size];
        }

        // Both creators start from the empty protected constructor and then fill the fields from
        // the source.
        @Override
        public QuickTip createFromParcel(Parcel source) {
            QuickTip object = new QuickTip();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public QuickTip parse(JSONObject object) throws JSONException {
            QuickTip newObject = new QuickTip();
            newObject.readFromJson(object);
            return newObject;
        }

    };

    private com.dalrolio.android.model.network.Feedback mFeedback;

    /**
     * The tip's likes as a feedback button shows them: the count and whether the user is among
     * them; the same one each time, so a like given on the button stays with the tip.
     */
    public com.dalrolio.android.model.network.Feedback getFeedback() {
        if (mFeedback == null) {
            mFeedback = new com.dalrolio.android.model.network.Feedback(mFeedbackTypes == null
                    ? new ArrayList<String>() : new ArrayList<String>(mFeedbackTypes), mPositiveFeedback);
        }
        return mFeedback;
    }
}
