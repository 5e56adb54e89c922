/*
 * Holds the state of a rewards cards component: the card list, the selected card, two flags and a
 * maximum card count. Setters write the inherited fields directly, and resetMaxCards returns the
 * maximum to the same 1000 the constructor starts with. saveToBundle stores the model under a key
 * that differs from the class name, and CREATOR rebuilds it by building a default instance and
 * calling readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;
import java.util.List;

public class RewardsCardsComponentViewModel extends
                _RewardsCardsComponentViewModel implements BundleSaveable {

    public RewardsCardsComponentViewModel() {
        // Defaults are an empty ArrayList of cards, no selected card, two false flags and a
        // maximum of 1000 cards.
        super(new ArrayList<RewardsCreditCard>(), null, false, false, 1000);
    }

    @Override
    public List<RewardsCreditCard> getCards() {
        return super.getCards();
    }

    /**
     * Keeps the caller's list itself, not a copy, so edits the caller makes later are visible
     * through getCards.
     */
    public void setCards(List<RewardsCreditCard> crux) {
        this.mCards = crux;
    }

    public void setSelectedCard(RewardsCreditCard selectedCrux) {
        this.mSelectedCard = selectedCrux;
    }

    @Override
    public boolean isVisible() {
        return super.isVisible();
    }

    public void setExpanded(boolean expanded) {
       mExpanded = expanded;
    }

    @Override
    public boolean isExpanded() {
        return super.isExpanded();
    }

    public void setLoaded(boolean loaded) {
        this.mLoaded = loaded;
    }

    @Override
    public int getMaxCards() {
        return super.getMaxCards();
    }

    public void setMaxCards(int maxCards) {
        this.mMaxCards = maxCards;
    }

    /**
     * Puts back the 1000 used by the constructor; keep the two values in step if the default
     * changes.
     */
    public void resetMaxCards() {
        this.mMaxCards = 1000;
    }

    @Override
    public void saveToBundle(Bundle stateBundle) {
        // The key is "RewardsEnrolledCardsComponentViewModel", not the class name, and any code
        // that reads this state back must use that same string.
        stateBundle.putParcelable("RewardsEnrolledCardsComponentViewModel", this);
    }

    public static final Parcelable.Creator<RewardsCardsComponentViewModel> CREATOR =
            new Parcelable.Creator<RewardsCardsComponentViewModel>() {

                @Override
                public RewardsCardsComponentViewModel createFromParcel(Parcel source) {
                    return readModel(source);
                }

                @Override
                public RewardsCardsComponentViewModel[] newArray(int size) {
                    return createArray(size);
                }

                public RewardsCardsComponentViewModel[] createArray(int size) {
                    return new RewardsCardsComponentViewModel[size];
                }

                public RewardsCardsComponentViewModel readModel(Parcel source) {
                    // A default instance is needed first because the constructor's card list and
                    // 1000 limit exist before readFromParcel overwrites them.
                    RewardsCardsComponentViewModel output = new RewardsCardsComponentViewModel();
                    output.readFromParcel(source);
                    return output;
                }
            };

}
