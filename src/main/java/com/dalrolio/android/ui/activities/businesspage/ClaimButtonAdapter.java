/*
 * Supplies at most one claim-prompt row for a business page, the BIZPAGE_TOP option. The row
 * appears only when updateBusiness passed isBizClaimable as true and the business has claim state
 * 0 and owner count 0. Each time updateClaimState finds the row showable, it logs a
 * BusinessPopupClaim event with the business id. getView registers one shared attach listener on
 * each row view. The first attach plays an entrance animation and marks the view as having
 * transient state until the animation ends.
 */
package com.dalrolio.android.ui.activities.businesspage;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.util.ViewAnimations;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClaimButtonAdapter extends BusinessItemAdapter {
    private YelpBusiness business;
    /**
     * A null value is treated the same as false.
     */
    private Boolean isBizClaimable;

    public enum ClaimButton implements ClaimOption {
        /**
         * Gives a fixed icon and two string resources; the icon URL is null and all colours are 0.
         */
        BIZPAGE_TOP {
            @Override
            public int getIcon(Context context, YelpBusiness business) {
                return R.drawable.small_house;
            }

            @Override
            public String getIconUrl(YelpBusiness business) {
                return null;
            }

            @Override
            public CharSequence getTitle(Context context, YelpBusiness business) {
                return context.getString(R.string.are_you_the_business_owner);
            }

            @Override
            public CharSequence getSubtitle(Context context, YelpBusiness business) {
                return context.getString(R.string.click_here_to_claim_your_business);
            }

            @Override
            public int getTitleColor() {
                return 0;
            }

            @Override
            public int getTintColor(YelpBusiness business, Context context) {
                return 0;
            }

            @Override
            public int getSubtitleColor(YelpBusiness business, Context context) {
                return 0;
            }

            @Override
            public boolean isSubtitleExpanded() {
                return false;
            }

            @Override
            public boolean shouldShow(YelpBusiness business) {
                // Shown only for a business with claim state 0 and owner count 0.
                return business.getClaimState() == 0 && business.getOwnerCount() == 0;
            }
        };
    }

    private final ClaimOption claimOption = ClaimButton.BIZPAGE_TOP;


    public ClaimButtonAdapter(YelpBusiness business) {
        // Only super receives the business; this class's own business field stays null until
        // updateBusiness is called.
        super(null, business, null);
    }

    /**
     * This always throws.
     */
    @Override
    public void setBusiness(YelpBusiness business) {
        throw new UnsupportedOperationException("Use updateBusiness(YelpBusiness business, Boolean isBizClaimable) instead.");
    }

    /**
     * This is the only way to set the business, since setBusiness throws.
     */
    public void updateBusiness(YelpBusiness business, Boolean isBizClaimable) {
        this.business = business;
        this.isBizClaimable = isBizClaimable;
        updateClaimState();
    }

    @Override
    public void updateClaimState() {
        // When isBizClaimable is null or false, the data is set to null. When it is true, the list
        // holds either the option or nothing.
        if (isBizClaimable != null && isBizClaimable) {
            List<ClaimOption> showOptions = new ArrayList<>();
            if (claimOption.shouldShow(business)) {
                Map<String, Object> props = new ArrayMap<>();
                props.put("business_id", business.getId());
                // The event is logged on every call that finds the option showable, so repeated
                // updates log repeatedly.
                AppData.logEvent(EventIri.BusinessPopupClaim, props);

                showOptions.add(claimOption);
            }

            updateData(showOptions);
        } else {
            updateData(null);
        }
    }

    /**
     * Add a listener which will bind claim button view animation to the transient view state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view = super.getView(position, convertView, parent);
        // The same listener is removed before it is added, so a reused convertView holds a single
        // registration.
        view.removeOnAttachStateChangeListener(attachListener);
        view.addOnAttachStateChangeListener(attachListener);
        return view;
    }

    /**
     * A single listener instance is shared by every row view, and its attached flag belongs to the
     * adapter. The entrance animation therefore plays only on the first attach of any view this
     * adapter returns.
     */
    private View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        private boolean attached = false;

        @Override
        public void onViewAttachedToWindow(View v) {
            if (!this.attached) {
                // While the animation runs, transient state tells the list not to recycle the
                // view; the callback clears it on end.
                ViewAnimations.animate(v, ViewAnimations.ENTRANCE, new AnimationTransientStateListener(v));
                attached = true;
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {

        }
    };

    private final class AnimationTransientStateListener extends ViewAnimations.ViewAnimationCallback {
        private final View view;

        private AnimationTransientStateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            view.setHasTransientState(true);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setHasTransientState(false);
        }
    }
}
