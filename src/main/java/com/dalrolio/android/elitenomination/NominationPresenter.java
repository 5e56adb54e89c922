package com.dalrolio.android.elitenomination;

/**
 * Handles the elite portal's nomination prompt.
 */
public interface NominationPresenter {
    void onNominationClicked();
}
