package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsCardsComponentViewModel}: its fields, Parcel and JSON forms. Edit RewardsCardsComponentViewModel, not this file.
 */
public abstract class _RewardsCardsComponentViewModel implements Parcelable {

    protected List<RewardsCreditCard> mCards;
    protected boolean mIsVisible;
    protected boolean mIsExpanded;
    protected int mMaxCards;
    protected RewardsCreditCard mSelectedCard;
    protected boolean mExpanded;
    protected boolean mLoaded;

    protected _RewardsCardsComponentViewModel() {
        super();
    }

    public List<RewardsCreditCard> getCards() {
        return mCards;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public int getMaxCards() {
        return mMaxCards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCards);
        parcel.writeInt(mIsVisible ? 1 : 0);
        parcel.writeInt(mIsExpanded ? 1 : 0);
        parcel.writeInt(mMaxCards);
        parcel.writeValue(mSelectedCard);
        parcel.writeInt(mExpanded ? 1 : 0);
        parcel.writeInt(mLoaded ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mCards = (List<RewardsCreditCard>) source.readValue(List.class.getClassLoader());
        mIsVisible = source.readInt() != 0;
        mIsExpanded = source.readInt() != 0;
        mMaxCards = source.readInt();
        mSelectedCard = (RewardsCreditCard) source.readValue(RewardsCreditCard.class.getClassLoader());
        mExpanded = source.readInt() != 0;
        mLoaded = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsVisible = json.optBoolean("is_visible");
        mIsExpanded = json.optBoolean("is_expanded");
        mMaxCards = json.optInt("max_cards");
        mExpanded = json.optBoolean("expanded");
        mLoaded = json.optBoolean("loaded");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_visible", mIsVisible);
        json.put("is_expanded", mIsExpanded);
        json.put("max_cards", mMaxCards);
        json.put("expanded", mExpanded);
        json.put("loaded", mLoaded);
        return json;
    }
}
