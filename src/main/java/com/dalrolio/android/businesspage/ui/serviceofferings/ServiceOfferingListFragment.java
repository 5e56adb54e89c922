/*
 * Shows a business's service offerings as a sectioned list made of three sections: the offerings
 * under a header, a single waitlist status row and a single footer row. onActivityCreated builds
 * all three sections, fills the waitlist row and footer from the current field values and then
 * installs the adapter. The package-visible fields hold the state that updateWaitTimeRow and
 * updateFooter read, so those methods can be called again after a field changes. Clicks on the
 * footer button and the waitlist row go to the presenter of the hosting ActivityServiceOfferings.
 */
package com.dalrolio.android.businesspage.ui.serviceofferings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.graphics.DrawableTint;
import com.dalrolio.android.model.network.v2.ServiceOffering;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.ui.activities.support.YelpListFragment;
import com.dalrolio.android.ui.util.SectionedListAdapter;
import com.dalrolio.android.ui.util.SingleViewAdapter;

import java.util.List;

public class ServiceOfferingListFragment extends YelpListFragment {
    /**
     * Casts the host activity, so hosting this fragment in any other activity type throws
     * ClassCastException on click.
     */
    private View.OnClickListener footerClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            ((ActivityServiceOfferings) ServiceOfferingListFragment.this.getActivity()).presenter.onFooterClicked();
        }
    };
    private View footerView;
    boolean isFooterVisible;
    boolean isWaitlistEnabled;
    SectionedListAdapter sectionAdapter;
    ServiceOfferingAdapter offeringsAdapter;
    List<ServiceOffering> offerings;
    View waitTimeRow;
    long waitTimeMinutes;

    public ServiceOfferingListFragment() {
        // With both flags false, the first render shows the waitlist as closed and the footer
        // hidden.
        this.isWaitlistEnabled = false;
        this.isFooterVisible = false;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // On re-creation the existing adapter is emptied rather than replaced, so sections are not
        // added a second time.
        if (this.sectionAdapter == null) {
            this.sectionAdapter = new SectionedListAdapter();
        } else {
            this.sectionAdapter.clear();
        }
        this.sectionAdapter.setAutoNotify(true);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.section_header_padding);
        // The adapter is built from whatever list the offerings field holds at this point.
        this.offeringsAdapter = new ServiceOfferingAdapter(getActivity(), this.offerings);
        SectionedListAdapter.SectionBuilder offeringsBuilder = SectionedListAdapter.SectionBuilder.create("", this.offeringsAdapter);
        offeringsBuilder.flagResource = R.bool.section_flag;
        // Only the offerings section gets a header, padded by the section_header_padding
        // dimension.
        SectionedListAdapter.Section offeringsSection = offeringsBuilder.setHeader(R.id.service_offerings_header, dimensionPixelSize, 0).build();
        offeringsSection.isFooter = false;
        this.sectionAdapter.addSection(R.id.section_offerings, offeringsSection);
        SingleViewAdapter waitTimeAdapter = new SingleViewAdapter();
        // Inflating against the list view with attachToRoot false gives the row layout params for
        // the list without adding it; the SingleViewAdapter supplies it as its only item.
        this.waitTimeRow = getActivity().getLayoutInflater().inflate(R.layout.service_offering_waitlist_row, getListView(), false);
        waitTimeAdapter.setView(this.waitTimeRow);
        SectionedListAdapter.SectionBuilder waitTimeBuilder = SectionedListAdapter.SectionBuilder.create("", waitTimeAdapter);
        waitTimeBuilder.flagResource = R.bool.section_flag;
        SectionedListAdapter.Section waitTimeSection = waitTimeBuilder.build();
        waitTimeSection.isFooter = false;
        this.sectionAdapter.addSection(R.id.section_waitlist, waitTimeSection);
        SingleViewAdapter footerAdapter = new SingleViewAdapter();
        this.footerView = getActivity().getLayoutInflater().inflate(R.layout.service_offering_footer, getListView(), false);
        footerAdapter.setView(this.footerView);
        SectionedListAdapter.SectionBuilder footerBuilder = SectionedListAdapter.SectionBuilder.create("", footerAdapter);
        footerBuilder.flagResource = R.bool.section_flag;
        SectionedListAdapter.Section footerSection = footerBuilder.build();
        // Only this section is marked as the footer.
        footerSection.isFooter = true;
        this.sectionAdapter.addSection(R.id.section_footer, footerSection);
        // Both rows are filled before the adapter is set, so the first display already reflects
        // the current flags and wait time.
        updateWaitTimeRow();
        updateFooter();
        setListAdapter(this.sectionAdapter);
        setListShown(true);
        onListReady();
    }

    /**
     * Needs onActivityCreated to have run first, because waitTimeRow is used without a null check.
     */
    final void updateWaitTimeRow() {
        this.waitTimeRow.setClickable(true);
        TextView textView = (TextView) this.waitTimeRow.findViewById(R.id.waitlist_status);
        TextView textView2 = (TextView) this.waitTimeRow.findViewById(R.id.wait_time);
        // Open state uses the highlight color and the "on" status icon; closed uses primary text
        // and the "off" icon.
        textView.setText(this.isWaitlistEnabled ? getString(R.string.waitlist_open) : getString(R.string.waitlist_closed));
        textView.setTextColor(ContextCompat.getColor(getActivity(), this.isWaitlistEnabled ? R.color.highlight_text : R.color.primary_text));
        Drawable icon = DrawableTint.wrap(ContextCompat.getDrawable(getContext(), this.isWaitlistEnabled ? R.drawable.status_on_icon : R.drawable.status_off_icon));
        DrawableTint.setTint(icon, ContextCompat.getColor(getContext(), this.isWaitlistEnabled ? R.color.highlight_text : R.color.primary_text));
        String str = null;
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, (Drawable) null, (Drawable) null, (Drawable) null);
        if (!this.isWaitlistEnabled) {
            // Closed waitlist: the second line always shows the closed hint, visible (0 is
            // View.VISIBLE) in the highlight color.
            textView2.setText(R.string.waitlist_closed_hint);
            textView2.setVisibility(0);
            textView2.setTextColor(ContextCompat.getColor(getActivity(), R.color.highlight_text));
        } else {
            // Negative or too large values leave the second line hidden.
            int i = (int) this.waitTimeMinutes;
            // Worked cases: 0 gives the "none" string; 12 gives the minutes plural with 12; 95
            // gives the half-hours plural with 3; 360 or more leaves str null.
            if (i >= 0) {
                if (i == 0) {
                    str = getString(R.string.wait_time_none);
                } else if (i < 30) {
                    str = getResources().getQuantityString(R.plurals.wait_time_minutes, i, Integer.valueOf(i));
                } else if (i < 360) {
                    // Integer division rounds down, so 30 to 59 minutes read as 1 half hour and 95
                    // as 3.
                    int i2 = i / 30;
                    str = getResources().getQuantityString(R.plurals.wait_time_half_hours, i2, Integer.valueOf(i2));
                }
            }
            if (str == null) {
                // 8 is View.GONE, so the second line takes no space when there is no wait text.
                textView2.setVisibility(8);
            } else {
                textView2.setText(str);
                textView2.setVisibility(0);
                textView2.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary_text));
            }
        }
        // A fresh listener is set on each call, replacing the previous one.
        this.waitTimeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ActivityServiceOfferings) ServiceOfferingListFragment.this.getActivity()).presenter.onWaitlistClicked();
            }
        });
    }

    final void updateFooter() {
        // Calls made before the footer is inflated do nothing; the flag is applied once
        // onActivityCreated calls this method.
        if (this.footerView != null) {
            this.footerView.setClickable(true);
            // The footer section stays in the adapter; only its view is toggled between visible
            // and gone.
            this.footerView.setVisibility(this.isFooterVisible ? 0 : 8);
            this.footerView.findViewById(R.id.footer_button).setOnClickListener(this.footerClickListener);
        }
    }
}
