/*
 * A text view that attributes a reservation to its provider. It starts hidden, and setProvider
 * picks the text, spoken description and logo for the provider, then shows the view. The string
 * overload first converts a provider name through Reservation.Provider.getProvider and then takes
 * the same path.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalrolio.android.model.network.Reservation;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.util.YelpLog;

/**
 * This class supports showing the correct text and icon attributing a provider
 * for a reservation.
 */
public class ReservationAttribution extends AppCompatTextView
{

    public ReservationAttribution(Context context) {
        this(context, null);
    }

    public ReservationAttribution(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationAttribution(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);

        // One base gap separates the text from its compound logo.
        int padding = context.getResources().getDimensionPixelSize(
                R.dimen.default_base_gap_size);

        setIncludeFontPadding(false);
        setCompoundDrawablePadding(padding);
        // Stays hidden until a provider other than NONE is set.
        setVisibility(GONE);
    }

    public void setProvider(String p) {
        setProvider(Reservation.Provider.getProvider(p));
    }

    public void setProvider(Reservation.Provider p)
    {
        // OPENTABLE puts its logo in the right slot and sets a spoken description, while SEATME
        // and YELP share one text with no logo.
        switch (p) {
            case OPENTABLE:
                setText(R.string.powered_by_opentable_image);
                setContentDescription(getContext().getString(
                        R.string.powered_by_opentable));
                setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        getResources().getDrawable(R.drawable.opentable_logo),
                        null);
                break;
            case SEATME:
            case YELP:
                setText(R.string.powered_by_yelp_reservations);
                setContentDescription(null);
                // Clears any logo and description left from an earlier OPENTABLE call.
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case NONE:
                // With NONE the error is logged and the view is hidden.
                YelpLog.remoteError(getContext(), "Trying to set up a ReservationAttribution with no provider");
                setVisibility(GONE);
                // Returning here skips the VISIBLE step below.
                return;
        }

        // Reached after OPENTABLE, SEATME and YELP.
        setVisibility(VISIBLE);
    }
}
