/*
 * Adds a search header and a close footer to the generic combo list for the unconfirmed-visit map
 * screen. A tap on the footer's close button cancels the search through the host activity's
 * presenter. When the header's text field gains focus, focusListener is notified. setHeaderText
 * keeps the last query so that onActivityCreated can show it again. The header must be built
 * before getHandleAreaHeight is asked, because that method reads searchEditText.
 */
package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;

import com.dalrolio.android.kotlin.Intrinsics;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.nearby.ui.ComboListFragment;
import com.dalrolio.android.R;
import com.dalrolio.android.views.ViewExtensions;
import com.dalrolio.android.widgets.EditTextAndClearButton;

public class ComboUnconfirmedVisitNearbyMapFragment extends ComboListFragment<YelpBusiness> {

    EditTextAndClearButton searchEditText;
    /**
     * Must be assigned before the search field can gain focus, since the focus callback calls it
     * without a null check.
     */
    FocusListener focusListener;

    private String searchQuery = null;

    protected interface FocusListener {
        void onFocusGained();
    }

    private final View.OnClickListener clearClickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View v) {
            ((ActivityUnconfirmedVisitNearbyMap) getActivity()).presenter.cancelSearch();
        }
    };

    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusListener.onFocusGained();
            }
        }
    };

    /**
     * The arguments carry the list position, whether the handle image shows, and the search-header
     * layout that createHeaderView inflates through super.
     */
    public static ComboUnconfirmedVisitNearbyMapFragment newInstance2(int position,
                                                                      boolean showHandleImage) {
        ComboUnconfirmedVisitNearbyMapFragment fragmentMyLocation = new ComboUnconfirmedVisitNearbyMapFragment();

        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        arguments.putBoolean("show_handle_image", showHandleImage);
        arguments.putInt("header_view_resource_id_key", R.layout.unconfirmed_visit_search_header);
        fragmentMyLocation.setArguments(arguments);

        return fragmentMyLocation;
    }

    @Override
    public final View createFooterView() {
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.unconfirmed_visit_map_footer,
                getListView(), false);

        View closeButton = footerView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(clearClickListener);
        Intrinsics.checkParameterIsNotNull(closeButton, "receiver$0");
        ViewParent parent = closeButton.getParent();
        // A parent that is not a ViewGroup is treated as absent, so the runnable below is only
        // posted when one exists.
        if (!(parent instanceof ViewGroup)) parent = null;
        ViewGroup parentGroup = (ViewGroup) parent;
        if (parentGroup != null) {
            ViewExtensions.PostedViewRunnable postedViewRunnable =
                    new ViewExtensions.PostedViewRunnable(closeButton, parentGroup);
            // post defers the runnable until the parent's next pass on the UI thread, after the
            // footer is attached.
            parentGroup.post(postedViewRunnable);
        }
        return footerView;
    }

    @Override
    public final View createHeaderView() {
        View headerView = super.createHeaderView();

        searchEditText = (EditTextAndClearButton) headerView.findViewById(R.id.search_edit_text);
        searchEditText.editText.setOnFocusChangeListener(focusChangeListener);
        // IME_ACTION_DONE makes the keyboard show a Done key instead of a newline or next action.
        searchEditText.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        return headerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A query set before the view existed, or kept across a view rebuild, is shown again here.
        // A null query leaves the header as the superclass set it.
        if (searchQuery != null) {
            setHeaderText(searchQuery);
        }
    }

    @Override
    public final int getHandleAreaHeight() {
        // The search box is added to the handle height. For example, 48 px plus a 56 px search box
        // gives 104. Before layout the measured height is 0, so only the superclass value counts.
        return super.getHandleAreaHeight() + searchEditText.getMeasuredHeight();
    }

    @Override
    public final void setHeaderText(String headerText) {
        super.setHeaderText(headerText);
        // The query is stored after super has applied it, so onActivityCreated can apply it again.
        searchQuery = headerText;
    }
}
