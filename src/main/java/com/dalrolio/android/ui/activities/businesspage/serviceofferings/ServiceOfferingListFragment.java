/*
 * Lists a business's service offerings in three stacked sections of one SectionAdapter: the
 * offerings, a verification panel and a claim-this-business panel. The hosting
 * ActivityServiceOfferings pushes data in through the public setters. These store values in
 * fields, so anything set before the views exist is applied when onActivityCreated builds the
 * sections. Panel clicks go back to the host by casting getActivity(), so the fragment works only
 * inside ActivityServiceOfferings. The claim section stays hidden until setClaimVisible(true).
 */
package com.dalrolio.android.ui.activities.businesspage.serviceofferings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.model.network.v2.ServiceOffering;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.support.YelpListFragment;
import com.dalrolio.android.ui.util.SectionAdapter;
import com.dalrolio.android.ui.util.SectionAdapter.Section;
import com.dalrolio.android.ui.util.SingleViewAdapter;

import java.util.List;

public class ServiceOfferingListFragment extends YelpListFragment {

    /**
     * May still be null when the sections are built; setServiceOfferings later swaps the list into
     * the adapter.
     */
    private List<ServiceOffering> mServiceOfferings;
    private boolean mVerified = false;
    /**
     * Days since the last verification. It is read only when mVerified is true, and is truncated
     * to int to build the subtitle text.
     */
    private long mVerifiedDays;
    private boolean mClaimable = false;
    private ServiceOfferingsAdapter mServiceOfferingsAdapter;
    private SectionAdapter mSectionAdapter;
    private View mVerifiedView;
    private View mClaimView;
    private View.OnClickListener mClaimClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((ActivityServiceOfferings) getActivity()).onClaimSectionClicked();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On recreation the existing adapter is cleared and refilled rather than replaced, so its
        // sections are not added twice.
        if (mSectionAdapter == null) {
            mSectionAdapter = new SectionAdapter();
        } else {
            mSectionAdapter.clear();
        }
        mSectionAdapter.setHeadersVisible(true);

        // Sections are added in display order: offerings, verification panel, claim panel. The two
        // update calls that follow apply any state set before the panels were inflated.
        updateLoadState();
        addVerifiedSection();
        addClaimSection();
        updateVerifiedTime();
        updateClaimSection();

        setListAdapter(mSectionAdapter);
        markCompleted();
        hideLoading();
    }

    private void updateLoadState() {
        int offeringOffset =
                getResources().getDimensionPixelSize(R.dimen.default_base_gap_size);
        // A fresh offerings adapter is created each time, seeded from whatever list has been
        // stored so far.
        mServiceOfferingsAdapter = new ServiceOfferingsAdapter(getActivity(), mServiceOfferings);
        Section section = SectionAdapter.Builder.create("", mServiceOfferingsAdapter)
                .setStyle(R.attr.minorTransparentListSeparatorTextViewStyle)
                .setContentPadding(R.id.content, offeringOffset, 0)
                .build();
        section.hidden = false;
        mSectionAdapter.addSection(R.id.service_offerings_list_section, section);
    }

    private void addVerifiedSection() {
        SingleViewAdapter viewItem = new SingleViewAdapter();
        // Inflated with the list as parent to get layout params, but not attached, because the
        // adapter supplies the view as a row.
        mVerifiedView = getActivity().getLayoutInflater().inflate(
                R.layout.panel_service_offerings_verified_time, getScrollListView(), false);
        viewItem.setView(mVerifiedView);
        Section section = SectionAdapter.Builder.create("", viewItem)
                .setStyle(R.attr.minorTransparentListSeparatorTextViewStyle)
                .build();
        section.hidden = false;
        mSectionAdapter.addSection(R.id.service_offerings_verified_section, section);
    }

    private void addClaimSection() {
        SingleViewAdapter viewItem = new SingleViewAdapter();
        mClaimView = getActivity().getLayoutInflater().inflate(
                R.layout.panel_claim_this_business, getScrollListView(), false);
        viewItem.setView(mClaimView);
        Section section = SectionAdapter.Builder.create("", viewItem)
                .setStyle(R.attr.minorTransparentListSeparatorTextViewStyle)
                .build();
        // Stays hidden until the business is known to be claimable
        section.hidden = !mClaimable;
        mSectionAdapter.addSection(R.id.service_offerings_claim_section, section);
    }

    public void setServiceOfferings(List<ServiceOffering> services) {
        mServiceOfferings = services;
        // Before onActivityCreated there is no adapter yet; the stored list is picked up when the
        // sections are built.
        if (mServiceOfferingsAdapter != null) {
            mServiceOfferingsAdapter.setServiceOfferings(services);
        }
    }

    public void setVerified(boolean verified, long lastVerifiedDays) {
        mVerified = verified;
        mVerifiedDays = lastVerifiedDays;
        // Before the panel is inflated, only the fields change; onActivityCreated applies them
        // later.
        if (mVerifiedView != null) {
            updateVerifiedTime();
        }
    }

    /**
     * Updates both the panel's own visibility and its section's hidden flag, then notifies the
     * adapter so the list redraws.
     */
    public void setClaimVisible(boolean visible) {
        mClaimable = visible;
        updateClaimSection();
        mSectionAdapter.getSection(R.id.service_offerings_claim_section).hidden = !visible;
        mSectionAdapter.notifyDataSetChanged();
    }

    private void updateVerifiedTime() {
        // Verified shows a blue checkmark title and an age subtitle. Unverified shows a gray
        // warning title and a blue learn-more subtitle.
        mVerifiedView.setClickable(true);

        TextView titleText = (TextView) mVerifiedView.findViewById(R.id.verified_time_title);
        TextView subtitleText = (TextView) mVerifiedView.findViewById(R.id.verified_time_subtitle);
        titleText.setText(mVerified ? getString(R.string.verified_by_biz_owner) : getString(
                R.string.not_verified_by_biz_owner));
        titleText.setTextColor(
                ContextCompat.getColor(getActivity(), mVerified ? R.color.blue_regular_interface
                        : R.color.black_extra_light_interface));
        Drawable icon = DrawableUtils.wrap(ContextCompat.getDrawable(getContext(),
                mVerified ? R.drawable.checkmark_badged_18x18 : R.drawable.warning_18x18));
        DrawableUtils.setTint(icon, ContextCompat.getColor(getContext(),
                mVerified ? R.color.blue_regular_interface : R.color.black_extra_light_interface));
        titleText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        if (!mVerified) {
            subtitleText.setText(R.string.learn_more);
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setTextColor(
                    ContextCompat.getColor(getActivity(), R.color.blue_regular_interface));
        } else {
            String lastVerifiedText = getLastVerifiedText((int) mVerifiedDays);
            // For a negative or very old age there is no text, so the subtitle is hidden and the
            // title stands alone.
            if (lastVerifiedText == null) {
                subtitleText.setVisibility(View.GONE);
            } else {
                subtitleText.setText(lastVerifiedText);
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_dark_interface));
            }
        }

        // The listener is reassigned on every update, and every tap goes to the activity's
        // onVerifiedTimeClicked.
        mVerifiedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityServiceOfferings) getActivity()).onVerifiedTimeClicked();
            }
        });
    }

    /**
     * Maps an age in days to subtitle text. For example, -1 gives null and 0 gives the
     * less-than-a-day text. 12 gives the 12-days plural, 75 gives 75 / 30 = 2 months, 359 gives 11
     * months, and 360 or more gives null.
     */
    private String getLastVerifiedText(int daysAgo) {
        if (daysAgo < 0) {
            return null;
        } else if (daysAgo == 0) {
            return getString(R.string.last_verified_less_than_a_day_ago);
        } else if (daysAgo < 30) {
            return getResources().getQuantityString(R.plurals.last_verified_x_days_ago,
                    daysAgo, daysAgo);
        } else if (daysAgo < 360) {
            // Integer division rounds down, so 59 days still reads as 1 month.
            int month = daysAgo / 30;
            return getResources().getQuantityString(R.plurals.last_verified_x_months_ago,
                    month, month);
        } else {
            return null;
        }
    }

    private void updateClaimSection() {
        // Does nothing until the claim panel is inflated; onActivityCreated calls this again after
        // inflating it.
        if (mClaimView != null) {
            mClaimView.setClickable(true);
            mClaimView.setVisibility(mClaimable ? View.VISIBLE : View.GONE);
            mClaimView.findViewById(R.id.claim_this_business).setOnClickListener(mClaimClickListener);
        }
    }

}
