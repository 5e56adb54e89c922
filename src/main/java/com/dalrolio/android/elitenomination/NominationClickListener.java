package com.dalrolio.android.elitenomination;

import android.view.View;

/**
 * Sends a tap on the nomination prompt to its presenter.
 */
public final class NominationClickListener implements View.OnClickListener {
    private final NominationPresenter presenter;

    public NominationClickListener(NominationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onNominationClicked();
    }
}
