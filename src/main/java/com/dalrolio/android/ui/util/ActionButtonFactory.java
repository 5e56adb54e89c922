package com.dalrolio.android.ui.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.businesspage.BusinessOfferType;

/**
 * Binds the action buttons of the screens to what they offer.
 */
public final class ActionButtonFactory {

    private ActionButtonFactory() {
    }

    /**
     * The business page's sticky button for the business's offer: its title in the offer's colour
     * and its subtitle; a tap goes to the listener.
     */
    public static void bindStickyButton(BusinessOfferType type, View button, Context context, YelpBusiness business,
            boolean showTooltip, View.OnClickListener listener) {
        TextView title = (TextView) button.findViewById(R.id.sticky_button_title);
        title.setText(type.getTitle(context, business));
        title.setTextColor(type.getTintColor(business, context));
        TextView subtitle = (TextView) button.findViewById(R.id.sticky_button_subtitle);
        CharSequence subtitleText = type.getSubtitle(context, business);
        subtitle.setText(subtitleText);
        subtitle.setVisibility(subtitleText == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(listener);
    }
}
