package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Generated base of {@link RewardsCardsComponentViewModel}: its fields, Parcel forms. Edit RewardsCardsComponentViewModel, not this file.
 */
public abstract class _RewardsCardsComponentViewModel implements Parcelable {

    protected List<RewardsCreditCard> mCards;
    protected RewardsCreditCard mSelectedCard;
    protected boolean mVisible;
    protected boolean mExpanded;
    protected boolean mLoaded;
    protected int mMaxCards;

    protected _RewardsCardsComponentViewModel() {
        super();
    }

    protected _RewardsCardsComponentViewModel(List<RewardsCreditCard> cards, RewardsCreditCard selectedCard, boolean expanded, boolean loaded, int maxCards) {
        this();
        mCards = cards;
        mSelectedCard = selectedCard;
        mExpanded = expanded;
        mLoaded = loaded;
        mMaxCards = maxCards;
    }

    public List<RewardsCreditCard> getCards() {
        return mCards;
    }

    public RewardsCreditCard getSelectedCard() {
        return mSelectedCard;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public boolean isLoaded() {
        return mLoaded;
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
        parcel.writeValue(mSelectedCard);
        parcel.writeInt(mVisible ? 1 : 0);
        parcel.writeInt(mExpanded ? 1 : 0);
        parcel.writeInt(mLoaded ? 1 : 0);
        parcel.writeInt(mMaxCards);
    }

    public void readFromParcel(Parcel source) {
        mCards = (List<RewardsCreditCard>) source.readValue(_RewardsCardsComponentViewModel.class.getClassLoader());
        mSelectedCard = (RewardsCreditCard) source.readValue(_RewardsCardsComponentViewModel.class.getClassLoader());
        mVisible = source.readInt() != 0;
        mExpanded = source.readInt() != 0;
        mLoaded = source.readInt() != 0;
        mMaxCards = source.readInt();
    }
}
