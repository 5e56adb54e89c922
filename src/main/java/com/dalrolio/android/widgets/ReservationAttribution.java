/*
 * Shows which reservation provider handles a reservation, as a line of text with the OpenTable
 * logo drawn to its right for that provider. The view starts hidden, and setProvider either
 * configures and reveals it or, for NONE, logs a remote error and keeps it hidden. The String
 * overload maps a provider name to the Reservation.Provider enum and delegates.
 */
package com.dalrolio.android.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalrolio.android.model.network.Reservation;
import com.dalrolio.android.util.YelpLog;

/**
 * It is invisible by default and will become visible once setProvider is called.
 */
public class ReservationAttribution extends AppCompatTextView {
    public ReservationAttribution(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationAttribution(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        // Pixel gap between the text and the compound logo drawable.
        int compoundPadding = context.getResources().getDimensionPixelSize(com.dalrolio.android.views.R.dimen.reservation_attribution_drawable_padding);

        setIncludeFontPadding(false);
        setCompoundDrawablePadding(compoundPadding);
        // Stays hidden until setProvider selects a provider.
        setVisibility(GONE);
    }

    public final void setProvider(String provider) {
        Reservation.Provider providerEnum = Reservation.Provider.getProvider(provider);
        setProvider(providerEnum);
    }

    public final void setProvider(Reservation.Provider provider) {
        // Switching on a null enum throws NullPointerException, so the String overload depends on
        // getProvider returning a value.
        switch (provider) {
            case OPENTABLE:
                setText(com.dalrolio.android.views.R.string.reservation_attribution_opentable);
                setContentDescription(getContext().getString(com.dalrolio.android.views.R.string.reservation_attribution_opentable_description));
                Drawable opentable = getResources().getDrawable(com.dalrolio.android.views.R.drawable.opentable_logo);
                setCompoundDrawablesWithIntrinsicBounds(null, null, opentable, null);
                break;
            // SEATME falls through to YELP: both show the Yelp text, clear the description and
            // remove any logo left from an earlier OpenTable call.
            case SEATME:
            case YELP:
                setText(com.dalrolio.android.views.R.string.reservation_attribution_yelp);
                setContentDescription(null);
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            // NONE logs a remote error and hides the view.
            case NONE:
                YelpLog.remoteError(getContext(), "Trying to set up a ReservationAttribution with no provider");
                setVisibility(GONE);
                // Returning skips the final setVisibility(VISIBLE), so NONE leaves the view gone
                // even if an earlier call had shown it.
                return;
        }

        // Reached by OPENTABLE, SEATME and YELP, and by any enum constant without a case, whose
        // text is left unchanged.
        setVisibility(VISIBLE);
    }
}
