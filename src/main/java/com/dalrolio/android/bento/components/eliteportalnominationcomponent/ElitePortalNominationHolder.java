/*
 * Shows a single nomination button whose taps go to the nomination presenter: createView inflates
 * the layout and finds the button, and bind wires the click listener.
 */
package com.dalrolio.android.bento.components.eliteportalnominationcomponent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalrolio.android.R;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.elitenomination.NominationClickListener;
import com.dalrolio.android.elitenomination.NominationPresenter;
import com.dalrolio.android.viewutils.ViewInflater;

public class ElitePortalNominationHolder extends ComponentViewHolder {
    public Button nominationButton;

    @Override
    public final View createView(ViewGroup viewGroup) {
        View view = ViewInflater.inflate(viewGroup, R.layout.elite_portal_nomination, viewGroup, false);
        this.nominationButton = (Button) view.findViewById(R.id.nomination_button);
        return view;
    }

    @Override
    public final void bind(Object presenterObject, Object data) {
        // The data argument is ignored; only the presenter, which must be a NominationPresenter,
        // is needed to build the listener.
        NominationPresenter presenter = (NominationPresenter) presenterObject;
        this.nominationButton.setOnClickListener(new NominationClickListener(presenter));
    }
}
